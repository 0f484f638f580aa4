/*
 * Builds the OkHttpClient for a Dagger component by resolving a Cache and a PreferenceService from
 * their providers and passing both to NetModule.provideOkHttpClient. get forwards to
 * provideInstance, which resolves the providers and then calls the null-checking proxy. The
 * providers are kept unresolved until a client is requested, so their own scoping decides whether
 * the same cache and preferences come back each time.
 */
package com.oblavo.lady.modules;

import com.oblavo.lady.PreferenceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  /**
   * Stored as a Provider rather than a Cache so that it is resolved only when a client is built.
   */
  private final Provider<Cache> cacheProvider;

  /**
   * Also resolved lazily, on each call to provideInstance.
   */
  private final Provider<PreferenceService> sharedPreferencesProvider;

  public NetModule_ProvideOkHttpClientFactory(NetModule module, Provider<Cache> cacheProvider, Provider<PreferenceService> sharedPreferencesProvider) {  
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OkHttpClient get() {  
    return provideInstance(module, cacheProvider, sharedPreferencesProvider);
  }

  public static OkHttpClient provideInstance(NetModule module, Provider<Cache> cacheProvider, Provider<PreferenceService> sharedPreferencesProvider) {  
    // Both providers are resolved at this point, cache first and then preferences, and each call
    // resolves them again.
    return proxyProvideOkHttpClient(module, cacheProvider.get(), sharedPreferencesProvider.get());
  }

  public static NetModule_ProvideOkHttpClientFactory create(NetModule module, Provider<Cache> cacheProvider, Provider<PreferenceService> sharedPreferencesProvider) {  
    return new NetModule_ProvideOkHttpClientFactory(module, cacheProvider, sharedPreferencesProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(NetModule instance, Cache cache, PreferenceService sharedPreferences) {  
    // The module's result must be non-null, or checkNotNull throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(cache, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
