/*
 * Fills the mACache, mRetrofit and mPreferenceService fields of an OrderConfirmSupplier that
 * already exists, through Dagger's MembersInjector interface. Each value comes from a Provider
 * held since construction. On every injectMembers call, each provider's get() is asked again and
 * its result is passed to a static setter that writes straight to the field.
 */
package com.oblavo.lady.biz.orders;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderConfirmSupplier_MembersInjector
    implements MembersInjector<OrderConfirmSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public OrderConfirmSupplier_MembersInjector(
      Provider<ACache> mACacheProvider, 
      Provider<Retrofit> mRetrofitProvider, 
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type, so callers depend only on that type.
   */
  public static MembersInjector<OrderConfirmSupplier> create(
      Provider<ACache> mACacheProvider, 
      Provider<Retrofit> mRetrofitProvider, 
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new OrderConfirmSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(OrderConfirmSupplier instance) {
    // Fields are set in this fixed order, so if a provider's get() throws, the fields after it
    // stay unassigned.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * Static setters let a caller assign one field with a value it already holds, with no Provider
   * involved; there is no null check, so a null argument is stored as given.
   */
  public static void injectMACache(OrderConfirmSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(OrderConfirmSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      OrderConfirmSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
