/*
 * Fills the cache, Retrofit and preference-service fields of a WrapperEditSupplier in the same way
 * as the delete injector in this package. The constructor or create stores the providers once.
 * Each injectMembers call reads one value from every provider, cache first and preferences last,
 * and writes it through a static setter.
 */
package com.oblavo.lady.biz.cart;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WrapperEditSupplier_MembersInjector
    implements MembersInjector<WrapperEditSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public WrapperEditSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<WrapperEditSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new WrapperEditSupplier_MembersInjector(
        mACacheProvider,
        mRetrofitProvider,
        mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(WrapperEditSupplier instance) {
    // Nothing here checks for null, so a provider that yields null leaves that field null.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(WrapperEditSupplier instance, ACache mACache) {
    // This class assigns the field directly, so the target fields must be visible within the
    // package and cannot be private.
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(WrapperEditSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      WrapperEditSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
