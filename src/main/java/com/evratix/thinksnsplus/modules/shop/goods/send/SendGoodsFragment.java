/*
 * Holds only buildLimitTip, a static helper that needs a Context just for string resources, so
 * other screens call it without creating this class.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send;

import android.content.Context;

import com.evratix.thinksnsplus.R;

/**
 * The goods-posting screen; here only its limit tip, which the order screen shows too.
 */
public class SendGoodsFragment {
    /**
     * The buying limits of an item as one line: the least quantity of an order (when above 1) and
     * the most one may buy (per buyLimitDays days when that is set); noLimitText when neither
     * applies.
     */
    public static String buildLimitTip(Context context, int orderMinQty, int buyLimitDays, int buyLimitQty,
                                       String noLimitText) {
        StringBuilder tip = new StringBuilder();
        // Example: min 3, days 7, qty 2 gives the min text, then the separator, then the per-days
        // text with 7 and 2. Min 1 with qty 0 gives noLimitText.
        if (orderMinQty > 1) {
            tip.append(context.getString(R.string.goods_limit_min_format, orderMinQty));
        }
        // A quantity of 0 or less means no cap, and buyLimitDays is then ignored.
        if (buyLimitQty > 0) {
            if (tip.length() > 0) {
                tip.append(context.getString(R.string.goods_limit_separator));
            }
            tip.append(buyLimitDays > 0
                    ? context.getString(R.string.goods_limit_days_format, buyLimitDays, buyLimitQty)
                    : context.getString(R.string.goods_limit_max_format, buyLimitQty));
        }
        // noLimitText is returned as given, null included.
        return tip.length() > 0 ? tip.toString() : noLimitText;
    }
}
