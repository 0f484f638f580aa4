/*
 * Supplies the ACache instance from AppModule.provideACache; get() forwards through
 * provideInstance to the static proxy, which refuses a null result.
 */
package com.oblavo.lady.modules;

import com.oblavo.lady.utils.ACache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideACacheFactory implements Factory<ACache> {
  private final AppModule module;

  public AppModule_ProvideACacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ACache get() {
    return provideInstance(module);
  }

  public static ACache provideInstance(AppModule module) {
    return proxyProvideACache(module);
  }

  public static AppModule_ProvideACacheFactory create(AppModule module) {
    return new AppModule_ProvideACacheFactory(module);
  }

  public static ACache proxyProvideACache(AppModule instance) {
    // The factory holds no instance of its own, so each get() calls provideACache again.
    return Preconditions.checkNotNull(instance.provideACache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
