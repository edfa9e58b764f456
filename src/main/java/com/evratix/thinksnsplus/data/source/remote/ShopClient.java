/*
 * Declares the cart and address requests that Retrofit implements in ServiceManager;
 * ShopRepository and UserInfoRepository wrap them.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartDeleteMultipleRequestBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartUpdateRequestBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The server's shop endpoints: the user's cart and delivery addresses.
 */
public interface ShopClient {
    @GET("shop/shopping-cart")
    Observable<List<ShoppingCartOrderBean>> getShoppingCartList();

    /**
     * The row id goes in the path and the new quantity in the JSON body. The reply is parsed only
     * into a plain Object.
     */
    @PATCH("shop/shopping-cart/{id}")
    Observable<Object> updateShoppingCartGoodsNum(@Path("id") int id, @Body ShoppingCartUpdateRequestBean body);

    /**
     * Retrofit's DELETE annotation allows no body, so the generic HTTP form with hasBody carries
     * the id list.
     */
    @HTTP(method = "DELETE", path = "shop/shopping-cart", hasBody = true)
    Observable<Object> deleteShoppingCartGoods(@Body ShoppingCartDeleteMultipleRequestBean body);

    @GET("shop/addresses")
    Observable<List<GoodsAddressBean>> getGoodsAddress();

    @POST("shop/addresses")
    Observable<GoodsAddressBean> addGoodsAddress(@Body GoodsAddressBean address);
}
