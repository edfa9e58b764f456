/*
 * Builds a DynamicVideoListPresenter in two steps: the constructor takes the view from its
 * provider, then the members injector fills the injected fields. Each get makes a new presenter.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for DynamicVideoListPresenter (written in the generated form).
 */
public final class DynamicVideoListPresenter_Factory implements Factory<DynamicVideoListPresenter> {
  private final MembersInjector<DynamicVideoListPresenter> membersInjector;

  private final Provider<DynamicVideoListContract.View> rootViewProvider;

  public DynamicVideoListPresenter_Factory(MembersInjector<DynamicVideoListPresenter> membersInjector,
      Provider<DynamicVideoListContract.View> rootViewProvider) {
    this.membersInjector = membersInjector;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public DynamicVideoListPresenter get() {
    DynamicVideoListPresenter instance = new DynamicVideoListPresenter(rootViewProvider.get());
    // Fields are filled only after construction, so the constructor cannot use mContext or
    // mBaseDynamicRepository.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DynamicVideoListPresenter> create(
      MembersInjector<DynamicVideoListPresenter> membersInjector,
      Provider<DynamicVideoListContract.View> rootViewProvider) {
    return new DynamicVideoListPresenter_Factory(membersInjector, rootViewProvider);
  }
}
