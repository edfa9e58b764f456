/*
 * Dagger module that hands the view given at construction to whatever asks for
 * ShoppingCartContract.View, such as the presenter.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the cart screen to its presenter.
 */
@Module
public class ShoppingCartModule {
    private final ShoppingCartContract.View mView;

    public ShoppingCartModule(ShoppingCartContract.View view) {
        mView = view;
    }

    @Provides
    ShoppingCartContract.View provideShoppingCartContractView() {
        return mView;
    }
}
