/*
 * Builds the component's object graph once, in initialize: the Application instance, one shared
 * ServiceManager, and repository providers built on it that feed the two fragments' member
 * injectors. Each inject call hands its fragment to the matching injector, and the accessors read
 * from the stored providers. Construction goes only through builder(), whose build checks that an
 * Application was given.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager_Factory;
import com.evratix.thinksnsplus.data.source.repository.BaseCircleRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseCircleRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository_Factory;
import com.evratix.thinksnsplus.modules.circle.select.SelectCircleFragment;
import com.evratix.thinksnsplus.modules.circle.select.SelectCircleFragment_MembersInjector;
import com.evratix.thinksnsplus.modules.circle.select.topic.SelectTopicFragment;
import com.evratix.thinksnsplus.modules.circle.select.topic.SelectTopicFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger-style implementation of AppComponent (written in the generated form: no annotation
 * processor runs in this build). ServiceManager is one instance per component.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private MembersInjector<SelectCircleFragment> selectCircleFragmentMembersInjector;

  private MembersInjector<SelectTopicFragment> selectTopicFragmentMembersInjector;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Wraps the already-checked Application, so every get returns that same object.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck caches the first ServiceManager made, so serviceManager() and both repositories
    // share one instance.
    this.serviceManagerProvider = DoubleCheck.provider(ServiceManager_Factory.create());
    // Not wrapped in DoubleCheck, so this component holds no single repository; each get goes to
    // the factory.
    Provider<BaseCircleRepository> baseCircleRepositoryProvider =
        BaseCircleRepository_Factory.create(serviceManagerProvider);
    Provider<BaseDynamicRepository> baseDynamicRepositoryProvider =
        BaseDynamicRepository_Factory.create(serviceManagerProvider);
    // Each injector holds its repository provider and sets the fragment's injected fields when
    // called.
    this.selectCircleFragmentMembersInjector =
        SelectCircleFragment_MembersInjector.create(baseCircleRepositoryProvider);
    this.selectTopicFragmentMembersInjector =
        SelectTopicFragment_MembersInjector.create(baseDynamicRepositoryProvider);
  }

  @Override
  public void inject(SelectCircleFragment fragment) {
    selectCircleFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SelectTopicFragment fragment) {
    selectTopicFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public Application Application() {
    return applicationProvider.get();
  }

  @Override
  public ServiceManager serviceManager() {
    return serviceManagerProvider.get();
  }

  /**
   * Private, so callers see it only as the AppComponent.Builder returned by builder().
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null Application fails right away with a NullPointerException.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when application(...) was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(this);
    }
  }
}
