/*
 * Drives the shopping cart screen. It makes sure the view has a shipping address before the cart
 * list is fetched: when the view has none, it loads the user's addresses and picks one. It then
 * fetches the cart items and carries over which rows were chosen. Deleting chosen items and
 * changing a quantity each send a request first and change the view's list only on success. The
 * list returned by getListDatas is the shared state: the presenter reads chosen flags from it,
 * removes or updates its rows in place, then tells the view to refresh, and every subscription
 * goes to addSubscrebe.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartDeleteMultipleRequestBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartUpdateRequestBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import javax.inject.Inject

@FragmentScoped
class ShoppingCartPresenter @Inject constructor(rootView: ShoppingCartContract.View) :
    AppBasePresenter<ShoppingCartContract.View>(rootView), ShoppingCartContract.Presenter {

    /**
     * Set by field injection after construction; being lateinit, any use before injection throws.
     */
    @Inject
    lateinit var mShopRepository: ShopRepository

    /**
     * maxId is ignored and the whole cart is fetched at once. Both branches end in loadCartData
     * with the same isLoadMore: the address branch reaches it through applyAddress once the
     * address request finishes.
     */
    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        if (mRootView.getDefaultAddress() == null) {
            loadGoodsAddress(isLoadMore)
        } else {
            loadCartData(isLoadMore)
        }
    }

    private fun loadCartData(isLoadMore: Boolean) {
        // Chosen marks live only on the items the view already holds, so a fresh list would lose
        // them; the map copies them over by id. Example: rows 3 and 7 are chosen and the server
        // returns 3, 5 and 7, so 3 and 7 come back chosen and 5 does not, while a chosen row the
        // server no longer returns simply disappears.
        val subscribe = mShopRepository.getShoppingCartList()
            .observeOn(AndroidSchedulers.mainThread())
            .map { cartItems ->
                // keep the chosen state of the items already shown, read on the main thread that
                // changes it
                val choosedKeys = mutableListOf<Int>()
                mRootView.getListDatas().forEach {
                    if (it.getChoosed()) {
                        choosedKeys.add(it.id)
                    }
                }
                cartItems.forEach {
                    if (choosedKeys.contains(it.getId())) {
                        it.setChoosed(true)
                    }
                }
                cartItems
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscribeForV2<List<ShoppingCartOrderBean>>() {
                override fun onSuccess(data: List<ShoppingCartOrderBean>) {
                    mRootView.onNetResponseSuccess(data, isLoadMore)
                }

                // A failure and an exception both end in onResponseError; a failure passes no
                // throwable.
                override fun onFailure(message: String?, code: Int) {
                    super.onFailure(message, code)
                    mRootView.onResponseError(null, isLoadMore)
                }

                override fun onException(throwable: Throwable?) {
                    super.onException(throwable)
                    mRootView.onResponseError(throwable, isLoadMore)
                }
            })
        addSubscrebe(subscribe)
    }

    /**
     * Ids are collected when the call is made, so only rows chosen at that moment are sent and
     * later removed. With nothing chosen, the request is still sent with an empty id list.
     */
    override fun deleteChoosed() {
        val deleteBean = ShoppingCartDeleteMultipleRequestBean()
        mRootView.getListDatas().forEach { itemBean ->
            if (itemBean.getChoosed()) {
                deleteBean.shopping_cart_ids.add(itemBean.id)
            }
        }
        val subscribe = mShopRepository.deleteShoppingCartGoods(deleteBean)
            .subscribe(object : BaseSubscribeForV2<Any>() {
                override fun onSuccess(data: Any?) {
                    // Rows are matched by id rather than by position, so the list may have changed
                    // while the request ran; removing through the iterator keeps the loop valid
                    // while it deletes.
                    val iterator = mRootView.getListDatas().iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (deleteBean.shopping_cart_ids.contains(item.id)) {
                            iterator.remove()
                        }
                    }
                    mRootView.deleteChoosedSuccess()
                }

                override fun onFailure(message: String?, code: Int) {
                    mRootView.showSnackErrorMessage(message)
                }

                override fun onException(throwable: Throwable?) {
                    handleError(throwable)
                }
            })
        addSubscrebe(subscribe)
    }

    /**
     * No store is read; null is passed to the view as the cache result.
     */
    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        mRootView.onCacheResponseSuccess(null, isLoadMore)
    }

    /**
     * Stores nothing and always returns false.
     */
    override fun insertOrUpdateData(data: MutableList<ShoppingCartOrderBean>, isLoadMore: Boolean): Boolean = false

    override fun updateGoodsNum(num: Int, position: Int) {
        // The local quantity changes only after the server accepts the new number. A quantity of
        // zero or less removes the row. The item is kept, as rows may move before the reply.
        val item = mRootView.getListDatas()[position]
        // The row is looked up before the request is sent, so a position outside the view's list
        // throws here and nothing reaches the server.
        val subscribe = mShopRepository.updateShoppingCartGoodsNum(item.id, ShoppingCartUpdateRequestBean(num))
            .subscribe(object : BaseSubscribeForV2<Any>() {
                override fun onSuccess(data: Any?) {
                    item.quantity = num
                    if (num <= 0) {
                        mRootView.getListDatas().remove(item)
                    }
                    mRootView.updateGoodsNumSuccess()
                }

                override fun onFailure(message: String?, code: Int) {
                    mRootView.showSnackErrorMessage(message)
                }

                override fun onException(throwable: Throwable?) {
                    handleError(throwable)
                }
            })
        addSubscrebe(subscribe)
    }

    private fun loadGoodsAddress(isLoadMore: Boolean) {
        // Starts null and is set only in onSuccess, so the failure and exception paths pass null
        // and the cart still loads without an address.
        var defaultAddress: GoodsAddressBean? = null
        val subscribe: Subscription = userInfoRepository.goodsAddress
            .subscribe(object : BaseSubscribeForV2<List<GoodsAddressBean>>() {
                override fun onSuccess(data: List<GoodsAddressBean>) {
                    // prefer the default address, else the first one
                    if (data.isNotEmpty()) {
                        // Example: addresses A, B (default) and C give B; with none marked default
                        // the result is A; an empty list leaves null.
                        for (bean in data) {
                            if (bean.isIs_default) {
                                defaultAddress = bean
                                break
                            }
                        }
                        if (defaultAddress == null) {
                            defaultAddress = data[0]
                        }
                    }
                    applyAddress(defaultAddress, isLoadMore)
                }

                override fun onFailure(message: String?, code: Int) {
                    applyAddress(defaultAddress, isLoadMore)
                }

                override fun onException(throwable: Throwable?) {
                    applyAddress(defaultAddress, isLoadMore)
                }
            })
        addSubscrebe(subscribe)
    }

    /**
     * Shared end of every address path: the view is given the picked address, or null, before the
     * cart request starts.
     */
    private fun applyAddress(data: GoodsAddressBean?, isLoadMore:Boolean) {
        mRootView.updateAddressUI(data, false)
        loadCartData(isLoadMore)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    }
}
