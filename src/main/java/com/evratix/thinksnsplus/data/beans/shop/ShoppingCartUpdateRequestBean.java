/*
 * PATCH body that Gson sends as a single quantity field, read from the private field without a
 * getter.
 */
package com.evratix.thinksnsplus.data.beans.shop;

/** A cart row's new quantity. */
public class ShoppingCartUpdateRequestBean {
    private final int quantity;

    public ShoppingCartUpdateRequestBean(int quantity) {
        this.quantity = quantity;
    }
}
