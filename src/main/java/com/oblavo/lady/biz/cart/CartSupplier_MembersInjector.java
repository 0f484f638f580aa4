/*
 * Fills the three injected fields of a CartSupplier, the cache, the Retrofit client and the
 * preference service, from Dagger providers. create wraps the given providers in a new injector.
 * injectMembers asks each provider for a value at call time and passes it to a static setter,
 * which writes the field directly. Each setter can also be called alone to set one field.
 */
package com.oblavo.lady.biz.cart;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartSupplier_MembersInjector
    implements MembersInjector<CartSupplier> {
  /**
   * Providers are kept instead of values, so every injectMembers call gets whatever instance the
   * provider's scope yields then.
   */
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public CartSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<CartSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new CartSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(CartSupplier instance) {
    // Each get() runs just before its field is written, in the order cache, Retrofit, preference
    // service.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(CartSupplier instance, ACache mACache) {
    // Assigns straight to the field, so the field must be visible within this package.
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(CartSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      CartSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
