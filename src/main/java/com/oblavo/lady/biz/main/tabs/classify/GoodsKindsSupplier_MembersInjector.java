/*
 * Injects a GoodsKindsSupplier with the same three dependencies as the classify supplier: an
 * ACache, a Retrofit and a PreferenceService, each drawn from its own Provider. create wraps the
 * providers, and injectMembers resolves them in field order. It assigns each value through a
 * static setter that needs no injector instance.
 */
package com.oblavo.lady.biz.main.tabs.classify;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoodsKindsSupplier_MembersInjector implements MembersInjector<GoodsKindsSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public GoodsKindsSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<GoodsKindsSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new GoodsKindsSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(GoodsKindsSupplier instance) {
    // Providers are only read here, not in the constructor, so the supplier gets whatever each
    // binding yields at the moment of injection.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(GoodsKindsSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(GoodsKindsSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      GoodsKindsSupplier instance, PreferenceService mPreferenceService) {
    // Plain assignment with no null check; a null PreferenceService from the caller is stored as
    // is.
    instance.mPreferenceService = mPreferenceService;
  }
}
