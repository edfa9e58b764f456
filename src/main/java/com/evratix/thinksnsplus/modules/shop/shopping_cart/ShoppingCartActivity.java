/*
 * Hosts the cart screen: getFragment builds ShoppingCartFragment from the intent's extras, so
 * whatever the caller put in the intent reaches the fragment.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the shopping cart screen.
 */
public class ShoppingCartActivity extends TSActivity<ShoppingCartPresenter, ShoppingCartFragment> {
    @Override
    protected ShoppingCartFragment getFragment() {
        return ShoppingCartFragment.Companion.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
