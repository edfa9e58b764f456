/*
 * Shows the shopping cart as a list with a header and a bottom bar. The header shows the item
 * count and the default address. The bottom bar switches between checkout mode and delete mode.
 * Selection state is stored as the choosed flag on each bean in mListDatas, and every selection,
 * quantity or mode change ends in updateBottomBar, which recomputes the total, the freight hint
 * and the chosen count. Quantity updates and deletions go through the presenter, whose success
 * callbacks refresh the list, the header and the bar. Adapter positions include header rows, so
 * toDataPosition converts them before mListDatas is indexed.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.modules.shop.goods.address.add.AddGoodsAddressActivity
import com.evratix.thinksnsplus.modules.shop.shopping_cart.order.ShoppingCartOrderActivity
import com.evratix.thinksnsplus.utils.ShopUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

import kotlinx.android.synthetic.main.fragment_shopping_cart.*

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * @Describe 购物车
 */
class ShoppingCartFragment : TSListFragment<ShoppingCartContract.Presenter, ShoppingCartOrderBean>(),
        ShoppingCartContract.View,
        MultiItemTypeAdapter.OnItemClickListener, ShoppingCartAdapter.OnGoodNumChangeLisenler {


    /**
     * Filled by initInjector during onCreate, so it is set before any view setup or data loading
     * runs.
     */
    @Inject
    lateinit var mShoppingCartPresenter: ShoppingCartPresenter
    lateinit var mTvHeaderGoodsCount: TextView
    lateinit var mTvAddressAdd: TextView
    lateinit var mHeaderContainer: View
    /**
     * Only toggleChooseAll changes this flag; clicking a single item in onItemClick leaves it as
     * it is.
     */
    private var isAllChoosed: Boolean = false
    /**
     * Chooses between management mode (delete) and normal buying mode (price and checkout) in
     * updateBottomBar; setRightClick flips it.
     */
    private var isManaging: Boolean = false
    /**
     * Holds the last address passed to updateAddressUI, even when the UI is not shown. It is
     * handed to the order screen at checkout and returned by getDefaultAddress.
     */
    private var defaultAddress: GoodsAddressBean? = null


    override fun initData() {
        initHeader()
        bindClickListeners()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        mToolbarRight.setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
    }

    override fun setCenterTitle(): String {
        return getString(R.string.shopping_cart)
    }

    override fun setRightTitle(): String {
        return getString(R.string.manage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initInjector()
    }


    /**
     * The address updates only when the result is RESULT_OK, extras exist, a GoodsAddressBean is
     * found under the key, and the request code is addressRequestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bundle = data?.extras
        if (Activity.RESULT_OK == resultCode && bundle != null) {
            val goodsAddressBean = bundle.getParcelable<GoodsAddressBean>("bundle_goods_address")
            goodsAddressBean?.apply {
                if (requestCode == addressRequestCode) {
                    updateAddressUI(this)
                }
            }
        }

    }


    /**
     * 初始化 headerview
     */
    private fun initHeader() {
        // The header is inflated without a parent and kept INVISIBLE until updateAddressUI shows
        // it, so no count appears before data arrives.
        mHeaderContainer = LayoutInflater.from(mActivity).inflate(R.layout.header_shopping_cart, null)
        mHeaderAndFooterWrapper.addHeaderView(mHeaderContainer)
        mHeaderContainer.visibility = View.INVISIBLE
        mTvHeaderGoodsCount = mHeaderContainer.findViewById(R.id.tv_item1)
        mTvAddressAdd = mHeaderContainer.findViewById(R.id.tv_item2)
        // throttleFirst drops repeat taps within one second, so a double tap does not open two
        // address screens.
        RxView.clicks(mTvAddressAdd).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val intent = Intent(mActivity, AddGoodsAddressActivity::class.java)
            startActivityForResult(intent, addressRequestCode)
        }

    }

    /**
     * 底部
     */
    private fun bindClickListeners() {
        //全选
        RxView.clicks(iv_choose_all).throttleFirst(1, TimeUnit.SECONDS).subscribe { toggleChooseAll() }
        RxView.clicks(tv_choose_all).throttleFirst(1, TimeUnit.SECONDS).subscribe { toggleChooseAll() }
        //删除
        RxView.clicks(tv_delete).throttleFirst(1, TimeUnit.SECONDS).subscribe { deleteChoosedItems() }
        //结算
        RxView.clicks(tv_go_pay).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Checkout needs at least one chosen item; otherwise a warning is shown and no screen
            // opens.
            if (getChoosedCount() > 0) {
                ShoppingCartOrderActivity.start(mActivity, getChoosedGoods(), defaultAddress)

            } else {
                showSnackWarningMessage(getString(R.string.please_choose_one_goods))
            }
        }
    }

    /**
     * Subtracts the header rows; with one header, adapter position 3 maps to data index 2.
     */
    private fun toDataPosition(position: Int): Int {
        return position - mHeaderAndFooterWrapper.headersCount
    }

    /**
     * 更新商品数量
     *
     * @param position
     */
    override fun onGoodsNumAdd(position: Int) {
        val dataPosition = toDataPosition(position)
        // Sends the target quantity and the data index to the presenter; the bean in mListDatas is
        // not changed here, and the view updates in updateGoodsNumSuccess.
        mPresenter.updateGoodsNum(mListDatas[dataPosition].quantity + 1, dataPosition)
    }


    override fun updateGoodsNumSuccess() {
        updateAddressUI(defaultAddress)
        updateBottomBar()
        refreshData()
    }

    /**
     * 更新商品数量
     *
     * @param position
     */
    override fun onGoodsNumReduce(position: Int) {
        val dataPosition = toDataPosition(position)
        mPresenter.updateGoodsNum(mListDatas[dataPosition].quantity - 1, dataPosition)
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        val dataPosition = toDataPosition(position)
        //刷新选中状态
        mListDatas[dataPosition].choosed = !mListDatas[dataPosition].choosed
        refreshData()
        updateBottomBar()
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }


    override fun getAdapter(): CommonAdapter<ShoppingCartOrderBean> {
        // The adapter gets mListDatas itself, so flags changed by this fragment show up after a
        // redraw.
        val adapter = ShoppingCartAdapter(mActivity, mListDatas)
        adapter.setOnItemClickListener(this)
        adapter.setOnGoodNumChangeListener(this)
        return adapter
    }

    /**
     * The address is always stored. When shown, the text is city, then county, then detail, joined
     * without separators and trimmed; for example, city "X", county "Y" and detail "Z 5" give "XYZ
     * 5". With a null address, the header shows only the count and a visible add-address button.
     */
    override fun updateAddressUI(address: GoodsAddressBean?, showUI: Boolean) {
        this.defaultAddress = address
        if (showUI) {
            address?.apply {
                var addressStr = ""
                if (!city.isNullOrEmpty()) {
                    addressStr += city
                }
                if (!county.isNullOrEmpty()) {
                    addressStr += county
                }
                addressStr += detail
                addressStr = addressStr.trim()
                //更新默认地址信息
                mTvHeaderGoodsCount.text = getString(R.string.shopping_cart_num_with_Address_format, mListDatas.size, addressStr)
                mTvAddressAdd.visibility = View.INVISIBLE
            }
            if (defaultAddress == null) {
                mTvHeaderGoodsCount.text = getString(R.string.shopping_cart_num_format, mListDatas.size)
                mTvAddressAdd.visibility = View.VISIBLE
            }
            mHeaderContainer.visibility = View.VISIBLE
        }
    }

    override fun getDefaultAddress(): GoodsAddressBean? {
        return this.defaultAddress
    }


    /**
     * The base class updates the list first, so the header count and the bottom bar then read the
     * new mListDatas.
     */
    override fun onNetResponseSuccess(data: MutableList<ShoppingCartOrderBean>, isLoadMore: Boolean) {
        super.onNetResponseSuccess(data, isLoadMore)
        updateAddressUI(defaultAddress)
        updateBottomBar()
    }

    override fun getItemDecorationSpacing(): Float {
        return 0F
    }


    override fun setUseStatusView(): Boolean {
        return false
    }

    override fun showTipNotEmptyView(): Boolean {
        return false
    }

    override fun isNeedRefreshDataWhenComeIn(): Boolean {
        return true
    }

    override fun sethasFixedSize(): Boolean {
        return true
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_shopping_cart
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reloads from the first page on every resume, so the cart is current after returning from the
     * order or address screens.
     */
    override fun onResume() {
        super.onResume()
        requestNetData(DEFAULT_PAGE_MAX_ID, false)
    }

    /**
     * Only the label and the mode change; the chosen flags carry over, so items chosen in one mode
     * stay chosen in the other.
     */
    override fun setRightClick() {
        if (isManaging) {
            mToolbarRight.text = getString(R.string.manage)
            isManaging = false
        } else {
            mToolbarRight.text = getString(R.string.complete)
            isManaging = true
        }
        updateBottomBar()

    }

    override fun deleteChoosedSuccess() {
        refreshData()
        updateAddressUI(defaultAddress)
        updateBottomBar()
    }

    /**
     * 初始化依赖注入的component
     */
    private fun initInjector() {
        DaggerShoppingCartComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .shoppingCartModule(ShoppingCartModule(this))
                .build().inject(this)
    }

    companion object {
        /**
         * Used as the request code when starting AddGoodsAddressActivity and checked again in
         * onActivityResult.
         */
        const val addressRequestCode = 1010
        fun newInstance(bundle: Bundle?): ShoppingCartFragment {
            val fragment = ShoppingCartFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * 更新底部栏（管理或正常模式）
     */
    private fun updateBottomBar() {
        // Management mode hides the price and pay views but keeps their space (INVISIBLE). Normal
        // mode removes the delete button entirely (GONE) and refreshes the total, the freight hint
        // and the count.
        if (isManaging) {//管理模式
            ll_price.visibility = View.INVISIBLE
            tv_go_pay.visibility = View.INVISIBLE
            tv_delete.visibility = View.VISIBLE
        } else {//正常购买模式

            ll_price.visibility = View.VISIBLE
            tv_go_pay.visibility = View.VISIBLE
            tv_delete.visibility = View.GONE

            tv_price_total.text = getTotalPriceText()
            tv_frienght.visibility = if (hasFreight()) View.VISIBLE else View.GONE
            tv_go_pay.text = getString(R.string.settle_accounts_format, getChoosedCount())
        }
        ll_bottom.visibility = View.VISIBLE
    }


    /**
     * 总价
     */
    private fun getTotalPriceText(): String {
        // Sums unit price times quantity over chosen items only; for example, unit 150 times 2
        // plus unit 300 times 1 gives 600, which is then formatted by ShopUtils.
        var totalPrice = 0
        for (item in mListDatas) {
            if (item.choosed) {
                totalPrice += ShoppingCartAdapter.unitPrice(item) * item.quantity
            }
        }
        return getString(R.string.all_price_format,
                ShopUtils.convertPriceDisplay(context, totalPrice.toLong(), "¥0"))
    }

    /**
     * 获取已选择数量
     */
    private fun getChoosedCount(): Int {
        // Counts the items whose choosed flag is true; an empty list gives 0.
        return mListDatas.map { it.choosed }.count { it }
    }

    /**
     * 获取已选择的商品
     */
    private fun getChoosedGoods(): ArrayList<ShoppingCartOrderBean> {
        // The new list holds the same bean objects as mListDatas, in list order, and is what the
        // order screen receives.
        val goods = ArrayList<ShoppingCartOrderBean>()
        for (item in mListDatas)
            if (item.choosed) goods.add(item)
        return goods
    }

    /**
     * 是否有邮费
     */
    private fun hasFreight(): Boolean {
        for (item in mListDatas) {
            // Returns true at the first chosen item with freight above zero; a null commodity or
            // null freight counts as no freight.
            if (item.choosed && item.commodity != null && (item.commodity?.freight ?: 0) > 0) {
                return true
            }
        }
        return false
    }

    /**
     * 删除选中的item
     */
    private fun deleteChoosedItems() {
        // The presenter performs the deletion; on success, deleteChoosedSuccess reloads the list
        // and updates the header and the bar.
        mPresenter.deleteChoosed()
    }


    /**
     * 全选
     */
    private fun toggleChooseAll() {
        //全选/取消全选
        for (item in mListDatas) {
            // Every item is set to the opposite of the flag's current value, so the first tap
            // chooses all items even if some were already chosen. The icon is picked from the old
            // value before the flag flips: from false, the items become chosen, the icon becomes
            // msg_box_choose_now, and the flag becomes true.
            item.choosed = !isAllChoosed
        }
        iv_choose_all.setImageResource(if (isAllChoosed) R.mipmap.ico_choose_stroke else R.mipmap.msg_box_choose_now)
        isAllChoosed = !isAllChoosed
        refreshData()
        updateBottomBar()
    }


}
