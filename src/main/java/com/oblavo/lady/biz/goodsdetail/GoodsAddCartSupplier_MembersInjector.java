/*
 * Fills the three injected fields of GoodsAddCartSupplier from Dagger providers, and the
 * supplier's constructor starts this through the common component's inject call. The fields are
 * package-private so that the static methods here can assign them directly.
 */
package com.oblavo.lady.biz.goodsdetail;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoodsAddCartSupplier_MembersInjector implements MembersInjector<GoodsAddCartSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public GoodsAddCartSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * Static factory that builds the same object as the constructor.
   */
  public static MembersInjector<GoodsAddCartSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return
        new GoodsAddCartSupplier_MembersInjector(
            mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(GoodsAddCartSupplier instance) {
    // Each provider is asked for a value on every injection, in the order cache, Retrofit,
    // preferences; whether that value is shared depends on the provider.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * Each static setter can also be used on its own to set one field of an existing instance.
   */
  public static void injectMACache(GoodsAddCartSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(GoodsAddCartSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      GoodsAddCartSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
