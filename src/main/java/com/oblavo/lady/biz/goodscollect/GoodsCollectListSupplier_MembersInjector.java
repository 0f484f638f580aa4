/*
 * Fills the cache, Retrofit and preference fields of a GoodsCollectListSupplier from three
 * providers. injectMembers fetches one value from each provider per call and writes it through the
 * static helpers, which assign the package-visible fields directly so they can also be called on
 * their own.
 */
package com.oblavo.lady.biz.goodscollect;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoodsCollectListSupplier_MembersInjector implements MembersInjector<GoodsCollectListSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public GoodsCollectListSupplier_MembersInjector(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<GoodsCollectListSupplier> create(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {
    return new GoodsCollectListSupplier_MembersInjector(mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(GoodsCollectListSupplier instance) {
    // Each call takes a fresh get from every provider; whether it is a new or shared instance
    // depends on how the provider is scoped.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(GoodsCollectListSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(GoodsCollectListSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(GoodsCollectListSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
