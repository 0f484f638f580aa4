/*
 * Fills the three field dependencies of an AddressEditSupplier (cache, Retrofit and preference
 * service) from Dagger providers. The constructor or create stores one provider per field.
 * injectMembers then takes a value from each provider and passes it to the matching static setter,
 * which writes straight into the supplier's field. The static setters can also be called on their
 * own to set a single field without providers.
 */
package com.oblavo.lady.biz.address.edit;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddressEditSupplier_MembersInjector implements MembersInjector<AddressEditSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public AddressEditSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<AddressEditSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new AddressEditSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(AddressEditSupplier instance) {
    // Fields are filled in the order cache, Retrofit, preferences, so a provider that throws
    // leaves the later fields unset.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * Assigns the field directly, so that field must be reachable from this package; a null argument
   * is stored as given.
   */
  public static void injectMACache(AddressEditSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(
      AddressEditSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      AddressEditSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
