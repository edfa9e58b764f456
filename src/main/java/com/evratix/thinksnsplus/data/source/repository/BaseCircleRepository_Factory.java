/*
 * Hands BaseCircleRepository to Dagger, building each one from what its ServiceManager provider
 * returns.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for BaseCircleRepository (written in the generated form).
 */
public final class BaseCircleRepository_Factory implements Factory<BaseCircleRepository> {
  private final Provider<ServiceManager> serviceManagerProvider;

  /**
   * The provider is kept rather than its value, so each get() asks it again for a ServiceManager.
   */
  public BaseCircleRepository_Factory(Provider<ServiceManager> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public BaseCircleRepository get() {
    // Makes a new repository on every call; nothing is cached here.
    return new BaseCircleRepository(serviceManagerProvider.get());
  }

  public static BaseCircleRepository_Factory create(Provider<ServiceManager> serviceManagerProvider) {
    return new BaseCircleRepository_Factory(serviceManagerProvider);
  }
}
