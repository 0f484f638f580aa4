/*
 * Assigns an ACache, a Retrofit and a PreferenceService to the fields of an already constructed
 * AddressAddSupplier, as a Dagger MembersInjector. The three providers are stored when the
 * injector is built. injectMembers takes one value from each provider per call and passes it to
 * the matching static setter, in the order cache, Retrofit, preferences. The setters write
 * straight into the supplier's fields, so those fields must be visible from this package.
 */
package com.oblavo.lady.biz.address.add;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddressAddSupplier_MembersInjector
    implements MembersInjector<AddressAddSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public AddressAddSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<AddressAddSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new AddressAddSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  /**
   * Each call asks every provider again, so whether the supplier gets a shared or a fresh object
   * depends only on how each provider is scoped.
   */
  @Override
  public void injectMembers(AddressAddSupplier instance) {
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(AddressAddSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(
      AddressAddSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      AddressAddSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
