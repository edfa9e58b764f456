/*
 * Lists and adds the user's delivery addresses through the same ShopClient the cart uses. Each
 * request stays on the io scheduler, and the reply moves to the main thread.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.remote.ShopClient;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The user's own data on the server: delivery addresses; replies arrive on the main thread.
 */
public class UserInfoRepository {
    protected ShopClient mShopClient;

    @Inject
    public UserInfoRepository(ServiceManager serviceManager) {
        // Taken once from ServiceManager, like the client in ShopRepository.
        mShopClient = serviceManager.getShopClient();
    }

    public Observable<List<GoodsAddressBean>> getGoodsAddress() {
        return mShopClient.getGoodsAddress().observeOn(AndroidSchedulers.mainThread());
    }

    /** Saves a new address; the reply is the address as stored. */
    public Observable<GoodsAddressBean> addGoodsAddress(GoodsAddressBean address) {
        // The address fields go out as JSON under their field names, is_default included.
        return mShopClient.addGoodsAddress(address).observeOn(AndroidSchedulers.mainThread());
    }
}
