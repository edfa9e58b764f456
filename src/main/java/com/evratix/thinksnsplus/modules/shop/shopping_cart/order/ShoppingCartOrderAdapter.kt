/*
 * Binds each cart item to a row of item_shopping_cart_order: cover, title, market price, purchase
 * limit tip, an option-and-freight description, price and quantity. Taps on plus, minus and the
 * whole row are forwarded to goodNumListener with the row's position, so the adapter never changes
 * quantities itself. Market price visibility, item price and price text come from static helpers
 * on ShoppingCartAdapter and ShopUtils.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart.order

import android.content.Context
import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsFragment
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartAdapter
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.ShopUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class ShoppingCartOrderAdapter(context: Context, datas: MutableList<ShoppingCartOrderBean>) :
    CommonAdapter<ShoppingCartOrderBean>(context, R.layout.item_shopping_cart_order, datas) {

    /**
     * Optional; while it is null, taps are dropped.
     */
    var goodNumListener: ShoppingCartAdapter.OnGoodNumChangeLisenler? = null
    override fun convert(holder: ViewHolder, data: ShoppingCartOrderBean, position: Int) {
        data.commodity?.let {
            // A missing or empty photo list leaves the URL null, and an empty string is then
            // passed to loadImageDefault.
            var coverUrl:String?=null
            if (it.photos!=null&&!it.photos.isEmpty()){
                coverUrl=it.photos[0].image.url
            }
            ImageUtils.loadImageDefault(holder.getImageViwe(R.id.iv_cover), coverUrl?:"")
            holder.setText(com.viowo.plus.R.id.tv_title, it.title)
            // The price text and its line are shown or hidden together; INVISIBLE keeps their
            // space in the layout.
            holder.setVisible(R.id.tv_market_prcie, if (ShoppingCartAdapter.isShowMarketPrice()) View.VISIBLE else View.INVISIBLE)
            holder.setVisible(R.id.tv_market_prcie_line, if (ShoppingCartAdapter.isShowMarketPrice()) View.VISIBLE else View.INVISIBLE)
            holder.setText(R.id.tv_market_prcie, holder.convertView.resources.getString(R.string.goods_origin_format,
                ShopUtils.convertPriceToStr(holder.convertView.context, it.market_price)))
            val tip = SendGoodsFragment.buildLimitTip(getContext()!!, it.order_min_qty, it.buy_limit_days, it.buy_limit_qty, "")
            // An empty tip hides line_price_bottom together with the tip text.
            if (tip.isEmpty()) {
                holder.setVisible(R.id.line_price_bottom, View.GONE)
                holder.setVisible(R.id.tv_limit_tip, View.GONE)
            } else {
                holder.setVisible(R.id.line_price_bottom, View.VISIBLE)
                holder.setVisible(R.id.tv_limit_tip, View.VISIBLE)
                holder.setText(R.id.tv_limit_tip, tip)
            }
        }
        // Description, price and quantity are bound even when commodity is null; only the
        // commodity fields above are skipped.
        holder.setText(R.id.tv_des, buildDescription(data))
        holder.setText(R.id.tv_price, ShopUtils.convertPriceDisplay(mContext, ShoppingCartAdapter.getGoodsPrice(data)))
        holder.setText(R.id.tv_num, "${data.quantity}")

        // throttleFirst lets the first tap through and ignores further taps on the same view for
        // one second, so a quick double tap sends one change. The position passed is the one
        // captured at bind time.
        RxView.clicks(holder.getView<View>(R.id.iv_num_add))
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                goodNumListener?.onGoodsNumAdd(position)
            }
        RxView.clicks(holder.getView<View>(R.id.iv_num_reduce))
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                goodNumListener?.onGoodsNumReduce(position)
            }
        RxView.clicks(holder.convertView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Action1<Any> {
                override fun call(t: Any?) {
                    // mData is the adapter's whole list, passed along with the tapped item and its
                    // position.
                    goodNumListener?.onItemClick(mData!!, holder.convertView, data, position)
                }
            })
        // 是否是最后一项
        holder.setVisible(R.id.line_bottom, if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * Example: option "Red" with freight 0 gives "Red  ·  " followed by the free-freight text. No
     * option gives the freight text alone, and a null commodity counts as free freight.
     */
    private fun buildDescription(item: ShoppingCartOrderBean): String {
        val customDesc = item.commodity_option
        val freight: String = item.commodity?.let {
            if (it.freight > 0) {
                mContext.getString(R.string.freight_format_with_dot_on_member, ShopUtils.convertPriceToStr(context!!, it.freight))
            } else {
                mContext.getString(R.string.free_frieght)
            }
        } ?: mContext.getString(R.string.free_frieght)
        var description = freight
        if (customDesc != null && !customDesc.isNullOrEmpty()) {
            description = customDesc + "  ·  " + freight
        }
        return description
    }
}
