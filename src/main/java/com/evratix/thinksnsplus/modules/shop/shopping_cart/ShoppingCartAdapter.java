/*
 * Binds each cart row to item_shopping_cart and turns the + and - taps into calls on one listener,
 * passing the holder's position at tap time. unitPrice and getGoodsPrice are static and need only
 * the bean, so totals can be worked out without an adapter and match what the rows show. All
 * amounts are in cents and go through ShopUtils for display.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

import android.content.Context;
import android.view.View;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.utils.ShopUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The cart's rows: chosen mark, cover, title, option, unit price and quantity with + and -. The
 * + and - taps report the row's adapter position (header rows included).
 */
public class ShoppingCartAdapter extends CommonAdapter<ShoppingCartOrderBean> {
    /**
     * Null until setOnGoodNumChangeListener is called; both click handlers check it, so taps
     * before then do nothing.
     */
    private OnGoodNumChangeLisenler mOnGoodNumChangeListener;

    public ShoppingCartAdapter(Context context, List<ShoppingCartOrderBean> datas) {
        super(context, R.layout.item_shopping_cart, datas);
    }

    public void setOnGoodNumChangeListener(OnGoodNumChangeLisenler listener) {
        mOnGoodNumChangeListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, ShoppingCartOrderBean data, int position) {
        // The mark follows getChoosed on every bind, so a changed flag shows only once the row is
        // rebound.
        holder.getImageViwe(R.id.iv_choose).setImageResource(data.getChoosed()
                ? R.mipmap.msg_box_choose_now : R.mipmap.ico_choose_stroke);
        GoodsBean goods = data.getCommodity();
        // A row without an item still binds: cover, title and price fall back to empty text, the
        // default image and 0.
        List<GoodsBean.PhotoBean> photos = goods == null ? null : goods.getPhotos();
        // Only the first photo is used; with no photos the default image is shown.
        ImageUtils.loadImageDefault(holder.getImageViwe(R.id.iv_cover),
                photos == null || photos.isEmpty() ? "" : photos.get(0).getImage().getUrl());
        holder.setText(R.id.tv_title, goods == null ? "" : goods.getTitle());
        holder.setText(R.id.tv_des, data.getCommodity_option() == null ? "" : data.getCommodity_option());
        // Shows the unit price, not the row total: 1250 cents shows as 12.50 in the price format
        // whatever the quantity.
        holder.setText(R.id.tv_price, ShopUtils.convertPriceDisplay(mContext, unitPrice(data)));
        holder.setText(R.id.tv_num, String.valueOf(data.getQuantity()));
        // The position is read when the tap happens, not when the row was bound, so it stays right
        // after rows move; it counts header rows and can be RecyclerView.NO_POSITION (-1) while
        // the row is being removed.
        holder.getView(R.id.iv_num_add).setOnClickListener(v -> {
            if (mOnGoodNumChangeListener != null) {
                mOnGoodNumChangeListener.onGoodsNumAdd(holder.getAdapterPosition());
            }
        });
        holder.getView(R.id.iv_num_reduce).setOnClickListener(v -> {
            if (mOnGoodNumChangeListener != null) {
                mOnGoodNumChangeListener.onGoodsNumReduce(holder.getAdapterPosition());
            }
        });
    }

    /** Whether rows show the item's market price beside its price. */
    public static boolean isShowMarketPrice() {
        return true;
    }

    /** The price of one of the row's item, in cents (0 without an item). */
    public static int unitPrice(ShoppingCartOrderBean bean) {
        return bean.getCommodity() == null ? 0 : bean.getCommodity().getPrice();
    }

    /** The row's price: unit price times quantity, in cents. */
    public static long getGoodsPrice(ShoppingCartOrderBean bean) {
        // The cast to long comes before the multiply, so a large price times quantity cannot
        // overflow int: 1250 cents and quantity 3 give 3750.
        return (long) unitPrice(bean) * bean.getQuantity();
    }

    public interface OnGoodNumChangeLisenler {
        void onGoodsNumAdd(int position);

        void onGoodsNumReduce(int position);

        /**
         * The default does nothing, so listeners need only the two count callbacks; this adapter
         * never calls it.
         */
        default void onItemClick(List<ShoppingCartOrderBean> datas, View view, ShoppingCartOrderBean bean,
                                 int position) {
        }
    }
}
