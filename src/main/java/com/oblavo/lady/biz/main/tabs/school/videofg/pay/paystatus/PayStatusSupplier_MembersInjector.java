/*
 * Fills the three dependency fields of a PayStatusSupplier from Dagger providers. A caller builds
 * it through create or the constructor with three providers. It then calls injectMembers on each
 * instance, which pulls one value from each provider and hands it to the matching static setter.
 * Those setters can also be called alone to set a single field.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg.pay.paystatus;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PayStatusSupplier_MembersInjector implements MembersInjector<PayStatusSupplier> {
  /**
   * Provider get is called once per injectMembers call, so each injected instance receives
   * whatever the provider returns at that moment.
   */
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public PayStatusSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<PayStatusSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new PayStatusSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(PayStatusSupplier instance) {
    // Fields are set in the order cache, Retrofit, preference service; if a provider throws, the
    // fields after it stay unset.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(PayStatusSupplier instance, ACache mACache) {
    // This is a direct field assignment from another class, so mACache and the other injected
    // fields cannot be private in PayStatusSupplier.
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(PayStatusSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      PayStatusSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
