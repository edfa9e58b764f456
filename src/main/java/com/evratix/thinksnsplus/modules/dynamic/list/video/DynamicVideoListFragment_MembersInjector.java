/*
 * Fills a DynamicVideoListFragment from a presenter provider. Each injectMembers call asks the
 * provider once and passes the result to setPresenter, so whether fragments share a presenter
 * depends on the provider.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger-style members injector for DynamicVideoListFragment (written in the generated form): the
 * presenter goes in through setPresenter.
 */
public final class DynamicVideoListFragment_MembersInjector
    implements MembersInjector<DynamicVideoListFragment> {
  private final Provider<DynamicVideoListPresenter> mPresenterProvider;

  public DynamicVideoListFragment_MembersInjector(Provider<DynamicVideoListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DynamicVideoListFragment> create(
      Provider<DynamicVideoListPresenter> mPresenterProvider) {
    return new DynamicVideoListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DynamicVideoListFragment instance) {
    // One get per injection; nothing is cached in this class.
    instance.setPresenter(mPresenterProvider.get());
  }
}
