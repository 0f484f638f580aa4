/*
 * Sets the cache, Retrofit and preference-service fields of a WrapperDeleteSupplier from three
 * providers given at construction. The constructor and the static create factory only store the
 * providers. Each injectMembers call then asks each provider for one value, in the order cache,
 * Retrofit, preferences, and passes it to a static setter that assigns the matching field. The
 * setters can also be called on their own to set a single field.
 */
package com.oblavo.lady.biz.cart;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WrapperDeleteSupplier_MembersInjector
    implements MembersInjector<WrapperDeleteSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public WrapperDeleteSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<WrapperDeleteSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new WrapperDeleteSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(WrapperDeleteSupplier instance) {
    // get() runs again on every injection, so whether two instances share an object depends on how
    // the provider is bound.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(WrapperDeleteSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(WrapperDeleteSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      WrapperDeleteSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
