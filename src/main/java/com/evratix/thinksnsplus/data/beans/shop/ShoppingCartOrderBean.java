/*
 * Holds one cart row from the shopping-cart reply. Its quantity can be changed locally, and its
 * choosed flag exists only on the device.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import java.io.Serializable;

/**
 * A row of the shopping cart: the item, its option and quantity; choosed is the row's chosen
 * state on the cart screen.
 */
public class ShoppingCartOrderBean implements Serializable {
    private int id;
    private int quantity;
    private String commodity_option;
    private GoodsBean commodity;
    /**
     * Transient, so neither Java serialization nor Gson carries it. It never reaches the server
     * and reads back false after deserialization.
     */
    private transient boolean choosed;

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCommodity_option() {
        return commodity_option;
    }

    public GoodsBean getCommodity() {
        return commodity;
    }

    public boolean getChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
