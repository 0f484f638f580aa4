/*
 * Sets RechargeSupplier's three injected fields from providers. injectMembers fetches one value
 * from each provider and assigns it through the static helpers. Those helpers write the
 * package-private fields directly and can also be called on their own.
 */
package com.oblavo.lady.biz.recharge;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RechargeSupplier_MembersInjector implements MembersInjector<RechargeSupplier> {
  private final Provider<ACache> mACacheProvider;
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<PreferenceService> mPreferenceServiceProvider;

  /**
   * Providers are kept rather than values, so each value is fetched at injection time, not when
   * this object is built.
   */
  public RechargeSupplier_MembersInjector(
          Provider<ACache> mACacheProvider,
          Provider<Retrofit> mRetrofitProvider,
          Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * Same as calling the constructor.
   */
  public static MembersInjector<RechargeSupplier> create(
          Provider<ACache> mACacheProvider,
          Provider<Retrofit> mRetrofitProvider,
          Provider<PreferenceService> mPreferenceServiceProvider) {
    return new RechargeSupplier_MembersInjector(
            mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(RechargeSupplier instance) {
    // Each provider's get is called once for each instance injected.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(RechargeSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(RechargeSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(RechargeSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
