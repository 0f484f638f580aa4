/*
 * Fills the cache, Retrofit and preference-service fields of an already-constructed
 * MineCrowdCollectSupplier from three providers. The create factory and constructor only store the
 * providers. Each injectMembers call asks every provider for a value at that moment, and each
 * static inject method sets one field directly.
 */
package com.oblavo.lady.biz.crowdcollect;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MineCrowdCollectSupplier_MembersInjector
    implements MembersInjector<MineCrowdCollectSupplier> {
  /**
   * Each provider is queried on every injection, so whether instances are shared depends on how
   * the provider is scoped.
   */
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public MineCrowdCollectSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<MineCrowdCollectSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new MineCrowdCollectSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(MineCrowdCollectSupplier instance) {
    // Fields are assigned in this order. If a provider throws, the fields after it stay unset.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * The static setters can assign a single field without any provider, which relies on the target
   * fields being reachable from this package.
   */
  public static void injectMACache(MineCrowdCollectSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(
      MineCrowdCollectSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      MineCrowdCollectSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
