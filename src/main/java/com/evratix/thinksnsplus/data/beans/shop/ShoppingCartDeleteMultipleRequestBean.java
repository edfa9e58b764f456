/*
 * Delete request body: callers add row ids to the list the getter returns, and Gson sends that
 * list as shopping_cart_ids.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import java.util.ArrayList;
import java.util.List;

/** The cart rows to delete, by id. */
public class ShoppingCartDeleteMultipleRequestBean {
    private final List<Integer> shopping_cart_ids = new ArrayList<>();

    public List<Integer> getShopping_cart_ids() {
        return shopping_cart_ids;
    }
}
