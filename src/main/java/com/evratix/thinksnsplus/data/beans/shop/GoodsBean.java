/*
 * Describes a shop item with its purchase limits and photos. It arrives inside cart rows and is
 * stored in the database as JSON through GoodsBeanConvert.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import java.io.Serializable;
import java.util.List;

/** A shop item. Prices are in cents. */
public class GoodsBean implements Serializable {
    private String title;
    /**
     * Kept in cents, so a price of 1999 stands for 19.99.
     */
    private int price;
    private int market_price;
    private int freight;
    private int order_min_qty;
    private int buy_limit_days;
    private int buy_limit_qty;
    private List<PhotoBean> photos;

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public int getMarket_price() {
        return market_price;
    }

    public int getFreight() {
        return freight;
    }

    public int getOrder_min_qty() {
        return order_min_qty;
    }

    public int getBuy_limit_days() {
        return buy_limit_days;
    }

    public int getBuy_limit_qty() {
        return buy_limit_qty;
    }

    public List<PhotoBean> getPhotos() {
        return photos;
    }

    /**
     * The nested types are Serializable too, because ShoppingCartOrderBean serializes this item
     * together with its photo list. A member that is not serializable would make Java
     * serialization throw.
     */
    public static class PhotoBean implements Serializable {
        private ImageBean image;

        public ImageBean getImage() {
            return image;
        }
    }

    public static class ImageBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
