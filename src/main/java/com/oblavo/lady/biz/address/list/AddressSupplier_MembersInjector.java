/*
 * Fills the three dependency fields of an AddressSupplier from Dagger providers. The constructor
 * or create() stores one provider per dependency, and injectMembers pulls a value from each, in
 * the order cache, Retrofit, preference service, handing each to a static setter that writes
 * straight into the matching field. The static setters can also be called alone to set a single
 * field, so those fields cannot be private in AddressSupplier.
 */
package com.oblavo.lady.biz.address.list;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddressSupplier_MembersInjector
    implements MembersInjector<AddressSupplier> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them afresh, and the
   * binding behind each provider decides whether that is a new or a shared object.
   */
  private final Provider<ACache> mACacheProvider;
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public AddressSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * Does the same as the constructor.
   */
  public static MembersInjector<AddressSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new AddressSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(AddressSupplier instance) {
    // Each get() runs at injection time, so a failing provider leaves the fields after it unset.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(AddressSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(AddressSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(AddressSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
