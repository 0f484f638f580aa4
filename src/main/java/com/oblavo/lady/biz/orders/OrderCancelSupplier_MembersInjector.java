/*
 * Sets the cache, Retrofit and preference-service fields of an OrderCancelSupplier using three
 * Providers passed in at construction. A call to injectMembers takes one value from each provider,
 * in a fixed order, and routes it through the matching static setter. Those setters assign the
 * fields directly and may also be used alone with values the caller already has, so the target
 * fields cannot be private.
 */
package com.oblavo.lady.biz.orders;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderCancelSupplier_MembersInjector implements MembersInjector<OrderCancelSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public OrderCancelSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * Returns a new injector behind the MembersInjector interface; it behaves the same as calling
   * the constructor.
   */
  public static MembersInjector<OrderCancelSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new OrderCancelSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(OrderCancelSupplier instance) {
    // Every call draws a fresh get() from each provider, so whether instances are shared depends
    // on the providers.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(OrderCancelSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(OrderCancelSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      OrderCancelSupplier instance, PreferenceService mPreferenceService) {
    // No null check: whatever the caller passes, including null, replaces the current field value.
    instance.mPreferenceService = mPreferenceService;
  }
}
