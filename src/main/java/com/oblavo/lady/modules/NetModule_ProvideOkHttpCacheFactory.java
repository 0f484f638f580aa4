/*
 * Dagger factory for the OkHttp Cache. Each get fetches the Application from its provider and
 * passes it to NetModule.provideOkHttpCache. Whether the same cache comes back each time depends
 * on the module and on any scoping around this factory.
 */
package com.oblavo.lady.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  public NetModule_ProvideOkHttpCacheFactory(NetModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return provideInstance(module, applicationProvider);
  }

  public static Cache provideInstance(NetModule module, Provider<Application> applicationProvider) {
    // The Application is resolved at call time rather than at construction, so the provider is not
    // used until a cache is needed.
    return proxyProvideOkHttpCache(module, applicationProvider.get());
  }

  public static NetModule_ProvideOkHttpCacheFactory create(NetModule module, Provider<Application> applicationProvider) {
    return new NetModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  public static Cache proxyProvideOkHttpCache(NetModule instance, Application application) {
    // A null cache from the module fails here with a message naming the @Provides rule.
    return Preconditions.checkNotNull(instance.provideOkHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
