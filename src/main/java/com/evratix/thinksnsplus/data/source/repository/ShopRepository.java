/*
 * Lists, updates and deletes cart rows through the ShopClient taken from ServiceManager. Each
 * request still runs on the io scheduler. Every method adds observeOn, so subscribers get the
 * reply on the main thread and can update views directly.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartDeleteMultipleRequestBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartUpdateRequestBean;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.remote.ShopClient;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The user's shopping cart on the server; replies arrive on the main thread.
 */
public class ShopRepository {
    protected ShopClient mShopClient;

    @Inject
    public ShopRepository(ServiceManager serviceManager) {
        mShopClient = serviceManager.getShopClient();
    }

    public Observable<List<ShoppingCartOrderBean>> getShoppingCartList() {
        // Each row comes with choosed false, because that flag is never read from JSON.
        return mShopClient.getShoppingCartList().observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> updateShoppingCartGoodsNum(int id, ShoppingCartUpdateRequestBean body) {
        // The id is the cart row's own id, as returned by ShoppingCartOrderBean.getId(), not the
        // item's.
        return mShopClient.updateShoppingCartGoodsNum(id, body).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> deleteShoppingCartGoods(ShoppingCartDeleteMultipleRequestBean body) {
        // All rows to remove travel in one body, so a single request covers a multiple selection.
        return mShopClient.deleteShoppingCartGoods(body).observeOn(AndroidSchedulers.mainThread());
    }
}
