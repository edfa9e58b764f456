/*
 * Formats cent amounts as yuan text; convertPriceDisplay wraps the number in the shop_price_format
 * string.
 */
package com.evratix.thinksnsplus.utils;

import android.content.Context;

import com.evratix.thinksnsplus.R;

import java.util.Locale;

/**
 * Shop prices, which the server gives in cents, as the screens show them.
 */
public class ShopUtils {
    /** The price in yuan with two decimals: 1250 gives "12.50". */
    public static String convertPriceToStr(Context context, Number price) {
        // Locale.US keeps the decimal point a dot in every locale; longValue drops any fraction,
        // and -50 gives -0.50.
        return String.format(Locale.US, "%.2f", price.longValue() / 100.0);
    }

    /** The price with the currency sign: 1250 gives "¥12.50". */
    public static String convertPriceDisplay(Context context, long price) {
        return context.getString(R.string.shop_price_format, convertPriceToStr(context, price));
    }

    /** As convertPriceDisplay, with the text shown for a zero price. */
    public static String convertPriceDisplay(Context context, long price, String zeroText) {
        // Only exactly 0 gets zeroText; 1 cent still shows as 0.01 in the price format.
        return price == 0 ? zeroText : convertPriceDisplay(context, price);
    }
}
