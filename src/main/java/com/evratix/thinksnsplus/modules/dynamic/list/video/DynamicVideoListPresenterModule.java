/*
 * Returns the view given at construction whenever the contract's View is needed, so a presenter
 * built through this module is bound to that one fragment.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the list (the contract's view) to its presenter.
 */
@Module
public class DynamicVideoListPresenterModule {
    private final DynamicVideoListContract.View mView;

    public DynamicVideoListPresenterModule(DynamicVideoListContract.View view) {
        mView = view;
    }

    @Provides
    DynamicVideoListContract.View provideContractView() {
        return mView;
    }
}
