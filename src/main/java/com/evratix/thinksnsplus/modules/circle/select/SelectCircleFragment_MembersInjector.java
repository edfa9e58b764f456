/*
 * Dagger member injector for SelectCircleFragment: it sets the public circleRepository field from
 * a Provider. injectMembers throws NullPointerException for a null fragment, while the static
 * injectCircleRepository sets the same field with no null check. Each call asks the Provider for a
 * value through get.
 */
package com.evratix.thinksnsplus.modules.circle.select;

import com.evratix.thinksnsplus.data.source.repository.BaseCircleRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCircleFragment_MembersInjector implements MembersInjector<SelectCircleFragment> {
  public final Provider<BaseCircleRepository> circleRepositoryProvider;

  public SelectCircleFragment_MembersInjector(Provider<BaseCircleRepository> circleRepositoryProvider) {
    this.circleRepositoryProvider = circleRepositoryProvider;
  }

  public static MembersInjector<SelectCircleFragment> create(Provider<BaseCircleRepository> circleRepositoryProvider) {
    return new SelectCircleFragment_MembersInjector(circleRepositoryProvider);
  }

  @Override
  public void injectMembers(SelectCircleFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.circleRepository = circleRepositoryProvider.get();
  }

  public static void injectCircleRepository(SelectCircleFragment instance,
      Provider<BaseCircleRepository> circleRepositoryProvider) {
    instance.circleRepository = circleRepositoryProvider.get();
  }
}
