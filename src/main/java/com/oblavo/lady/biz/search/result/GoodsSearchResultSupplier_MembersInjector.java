/*
 * Fills the three injected fields of a GoodsSearchResultSupplier (the ACache, the Retrofit
 * instance and the PreferenceService) from Dagger providers. create and the constructor only store
 * the providers, and each injectMembers call asks every provider for a value at that moment.
 * Whether instances are shared between suppliers therefore depends on how the providers are
 * scoped. The static inject methods each set one field and can be called without an injector
 * instance.
 */
package com.oblavo.lady.biz.search.result;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoodsSearchResultSupplier_MembersInjector implements MembersInjector<GoodsSearchResultSupplier> {
  private final Provider<ACache> mACacheProvider;
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public GoodsSearchResultSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  @Override
  public void injectMembers(GoodsSearchResultSupplier instance) {
    // Fields are set in a fixed order, cache first, so a provider that throws leaves the fields
    // after it unset.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static MembersInjector<GoodsSearchResultSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new GoodsSearchResultSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  public static void injectMACache(GoodsSearchResultSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(GoodsSearchResultSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(GoodsSearchResultSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
