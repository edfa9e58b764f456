/*
 * Supplies the video list's contract view by calling the module's provideContractView each time
 * get is called, and rejects a null result with an error.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DynamicVideoListPresenterModule_ProvideContractViewFactory
    implements Factory<DynamicVideoListContract.View> {
  public final DynamicVideoListPresenterModule module;

  public DynamicVideoListPresenterModule_ProvideContractViewFactory(
      DynamicVideoListPresenterModule module) {
    this.module = module;
  }

  @Override
  public DynamicVideoListContract.View get() {
    return Preconditions.checkNotNull(
        module.provideContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DynamicVideoListContract.View> create(DynamicVideoListPresenterModule module) {
    return new DynamicVideoListPresenterModule_ProvideContractViewFactory(module);
  }
}
