/*
 * Builds one Retrofit instance and creates the circle, post and shop clients from it; the
 * repositories fetch them through the getters. Gson parses the replies, and every call is
 * subscribed on the io scheduler. Callers must therefore switch to the main thread before they
 * touch views.
 */
package com.evratix.thinksnsplus.data.source.remote;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * The app server's Retrofit services. The server's address is the system property api.base.url
 * (DEFAULT_BASE_URL when unset); requests run on the io scheduler.
 */
@Singleton
public class ServiceManager {
    public static final String BASE_URL_PROPERTY = "api.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090/api/v2/";

    private final CircleClient mCircleClient;
    private final DynamicClient mDynamicClient;
    private final ShopClient mShopClient;

    @Inject
    public ServiceManager() {
        // Retrofit requires the base address to end with a slash so the clients' relative paths
        // resolve under it. A property value without that slash makes this builder throw.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        // All three clients share this Retrofit, and with it the same address, converter and
        // scheduler.
        mCircleClient = retrofit.create(CircleClient.class);
        mDynamicClient = retrofit.create(DynamicClient.class);
        mShopClient = retrofit.create(ShopClient.class);
    }

    public CircleClient getCircleClient() {
        return mCircleClient;
    }

    public DynamicClient getDynamicClient() {
        return mDynamicClient;
    }

    public ShopClient getShopClient() {
        return mShopClient;
    }
}
