/*
 * Wires the video list presenter for a DynamicVideoListFragment. The builder requires a
 * DynamicVideoListPresenterModule, which supplies the contract view, and an AppComponent, which
 * supplies the Application and ServiceManager. initialize chains these into the repository, the
 * presenter members injector, a presenter held once per component, and finally the fragment
 * injector that inject uses.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video;

import android.app.Application;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDynamicVideoListPresenterComponent implements DynamicVideoListPresenterComponent {
  public Provider<DynamicVideoListPresenter> dynamicVideoListPresenterProvider;

  public Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public Provider<ServiceManager> serviceManagerProvider;

  public Provider<Application> applicationProvider;

  public Provider<DynamicVideoListContract.View> viewProvider;

  public MembersInjector<DynamicVideoListPresenter> dynamicVideoListPresenterMembersInjector;

  public MembersInjector<DynamicVideoListFragment> dynamicVideoListFragmentMembersInjector;

  private DaggerDynamicVideoListPresenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Reads the Application from the app component each time and fails with an error rather than
    // returning null.
    this.applicationProvider =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.Application(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            return Preconditions.checkNotNull(
                appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The repository is built on the service manager provider; BaseDynamicRepository_Factory
    // creates a fresh instance for each request.
    this.baseDynamicRepositoryProvider =
        BaseDynamicRepository_Factory.create(serviceManagerProvider);

    this.dynamicVideoListPresenterMembersInjector =
        DynamicVideoListPresenter_MembersInjector.create(applicationProvider, baseDynamicRepositoryProvider);

    this.viewProvider =
        DynamicVideoListPresenterModule_ProvideContractViewFactory.create(builder.module);

    // DoubleCheck keeps the first presenter it creates, so every injection through this component
    // gets the same instance.
    this.dynamicVideoListPresenterProvider =
        DoubleCheck.provider(
            DynamicVideoListPresenter_Factory.create(
                dynamicVideoListPresenterMembersInjector, viewProvider));

    this.dynamicVideoListFragmentMembersInjector =
        DynamicVideoListFragment_MembersInjector.create(dynamicVideoListPresenterProvider);
  }

  @Override
  public void inject(DynamicVideoListFragment fragment) {
    dynamicVideoListFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    public DynamicVideoListPresenterModule module;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs must have been set before building; a missing one throws IllegalStateException
     * naming its class.
     */
    public DynamicVideoListPresenterComponent build() {
      if (module == null) {
        throw new IllegalStateException(DynamicVideoListPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDynamicVideoListPresenterComponent(this);
    }

    public Builder setModule(DynamicVideoListPresenterModule module) {
      // A null module is rejected here, when it is set, rather than later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
