/*
 * Supplies an ExecutorService from AppModule.provideExecutorService; get() goes through
 * provideInstance to the static proxy, where a null return becomes a NullPointerException.
 */
package com.oblavo.lady.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class AppModule_ProvideExecutorServiceFactory implements Factory<ExecutorService> {
  private final AppModule module;

  public AppModule_ProvideExecutorServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    return provideInstance(module);
  }

  public static ExecutorService provideInstance(AppModule module) {
    // No executor is stored here, and every get() invokes the module method afresh, so whether
    // callers share one executor depends on what provideExecutorService returns.
    return proxyProvideExecutorService(module);
  }

  public static AppModule_ProvideExecutorServiceFactory create(AppModule module) {
    return new AppModule_ProvideExecutorServiceFactory(module);
  }

  public static ExecutorService proxyProvideExecutorService(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideExecutorService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
