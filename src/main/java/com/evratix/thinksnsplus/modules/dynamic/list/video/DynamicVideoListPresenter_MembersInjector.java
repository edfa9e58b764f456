/*
 * Sets the presenter's two injected public fields, the application and the dynamic repository,
 * from their providers. DynamicVideoListPresenter_Factory calls it right after the constructor.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger-style members injector for DynamicVideoListPresenter (written in the generated form).
 */
public final class DynamicVideoListPresenter_MembersInjector
    implements MembersInjector<DynamicVideoListPresenter> {
  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  public DynamicVideoListPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
  }

  public static MembersInjector<DynamicVideoListPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider) {
    return new DynamicVideoListPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider);
  }

  @Override
  public void injectMembers(DynamicVideoListPresenter instance) {
    // Both providers are asked on every call, so a second injection replaces both fields with
    // whatever the providers return at that time.
    instance.mContext = mContextProvider.get();
    instance.mBaseDynamicRepository = mBaseDynamicRepositoryProvider.get();
  }
}
