/*
 * Hands ServiceManager to Dagger. The factory holds no state, so one shared INSTANCE serves, but
 * each get() builds a new ServiceManager with its own Retrofit.
 */
package com.evratix.thinksnsplus.data.source.remote;

import dagger.internal.Factory;

/**
 * Dagger-style factory for ServiceManager (written in the generated form).
 */
public final class ServiceManager_Factory implements Factory<ServiceManager> {
  private static final ServiceManager_Factory INSTANCE = new ServiceManager_Factory();

  @Override
  public ServiceManager get() {
    return new ServiceManager();
  }

  public static ServiceManager_Factory create() {
    return INSTANCE;
  }
}
