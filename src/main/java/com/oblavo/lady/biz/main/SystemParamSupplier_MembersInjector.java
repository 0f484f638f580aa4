/*
 * Fills the three dependency fields of a SystemParamSupplier from providers given at construction.
 * Each injectMembers call asks every provider for a value, in cache, Retrofit, preference-service
 * order, and writes it straight into the instance's fields, so those fields must be reachable from
 * this package.
 */
package com.oblavo.lady.biz.main;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SystemParamSupplier_MembersInjector implements MembersInjector<SystemParamSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public SystemParamSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * Same as the constructor; it lets callers hold the result as the MembersInjector interface.
   */
  public static MembersInjector<SystemParamSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new SystemParamSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(SystemParamSupplier instance) {
    // A provider may hand out a new object on each get, so injecting twice can replace earlier
    // values.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * The static setters let a caller set one field with a value it already has, with no provider
   * involved.
   */
  public static void injectMACache(SystemParamSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(SystemParamSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(SystemParamSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
