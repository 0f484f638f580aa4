/*
 * Sets three fields of a SchoolSupplier after it is built: an ACache, a Retrofit client and a
 * PreferenceService. One Provider per dependency is stored by the constructor or by create.
 * injectMembers asks each provider for a value on every call and hands it to the matching static
 * setter. The order is cache, then Retrofit, then preferences.
 */
package com.oblavo.lady.biz.main.tabs.school;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SchoolSupplier_MembersInjector implements MembersInjector<SchoolSupplier> {
  /**
   * Providers are kept instead of resolved objects, so lookup waits until injectMembers is called.
   */
  private final Provider<ACache> mACacheProvider;
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public SchoolSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<SchoolSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new SchoolSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(SchoolSupplier instance) {
    // Each get() runs per injection. Whether suppliers share the same cache or client is decided
    // by the provider's scope.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * Static, so generated code can assign the field directly; the field must be visible from this
   * package.
   */
  public static void injectMACache(SchoolSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(SchoolSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(SchoolSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
