/*
 * Assigns the cache, Retrofit and preference-service fields of an existing OrderEvaluateSupplier
 * by implementing Dagger's MembersInjector. The three Providers are kept from construction and are
 * only read when injectMembers runs. That method fetches one value from each provider and hands it
 * to a matching static setter. Because the setters write the fields directly, those fields have to
 * be reachable from this package.
 */
package com.oblavo.lady.biz.orders;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderEvaluateSupplier_MembersInjector
    implements MembersInjector<OrderEvaluateSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public OrderEvaluateSupplier_MembersInjector(
      Provider<ACache> mACacheProvider, 
      Provider<Retrofit> mRetrofitProvider, 
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<OrderEvaluateSupplier> create(
      Provider<ACache> mACacheProvider, 
      Provider<Retrofit> mRetrofitProvider, 
      Provider<PreferenceService> mPreferenceServiceProvider) {
    // Returned as the interface type, so the concrete injector class stays out of callers'
    // signatures.
    return new OrderEvaluateSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(OrderEvaluateSupplier instance) {
    // One get() per provider per call, so whether the same object is reused across calls depends
    // on each provider, not on this class.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * Usable alone to set one field from an already obtained value; whatever is passed, including
   * null, is stored unchanged.
   */
  public static void injectMACache(
      OrderEvaluateSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(
      OrderEvaluateSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      OrderEvaluateSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
