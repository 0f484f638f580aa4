/*
 * Fills the mACache, mRetrofit and mPreferenceService fields of an existing GoodsClassifySupplier
 * from three Providers handed in at construction. Callers get an injector through create, then
 * call injectMembers once per supplier. It takes one value from each provider, cache first, then
 * Retrofit, then preferences, and passes each value to the matching static setter.
 */
package com.oblavo.lady.biz.main.tabs.classify;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoodsClassifySupplier_MembersInjector implements MembersInjector<GoodsClassifySupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public GoodsClassifySupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<GoodsClassifySupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new GoodsClassifySupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(GoodsClassifySupplier instance) {
    // Each call asks the provider again, so repeated injections share a value only if the
    // provider's binding returns the same one.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field in GoodsClassifySupplier must stay non-private for
   * this same-package access.
   */
  public static void injectMACache(GoodsClassifySupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(GoodsClassifySupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      GoodsClassifySupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
