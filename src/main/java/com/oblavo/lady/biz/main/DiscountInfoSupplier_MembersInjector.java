/*
 * Sets the cache, Retrofit and preference fields on an already built DiscountInfoSupplier, the
 * same way the login injector does. The constructor or create stores one Provider per field, and
 * injectMembers pulls a value from each provider on every call and writes it through the matching
 * static setter. Writes happen in declaration order, and an exception from any provider stops the
 * remaining assignments.
 */
package com.oblavo.lady.biz.main;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DiscountInfoSupplier_MembersInjector
    implements MembersInjector<DiscountInfoSupplier> {
  private final Provider<ACache> mACacheProvider;
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public DiscountInfoSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<DiscountInfoSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new DiscountInfoSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  /**
   * Each call goes back to the providers, so whether two instances share a value depends on the
   * provider, not on this injector.
   */
  @Override
  public void injectMembers(DiscountInfoSupplier instance) {
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(DiscountInfoSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(DiscountInfoSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  /**
   * Overwrites any value already in the field, and a null argument is written as is.
   */
  public static void injectMPreferenceService(
      DiscountInfoSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
