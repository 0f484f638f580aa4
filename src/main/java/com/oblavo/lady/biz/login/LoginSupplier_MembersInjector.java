/*
 * Fills the three dependency fields of an existing LoginSupplier. The injector keeps one Provider
 * per field, and each injectMembers call asks every provider once, passing the value to a static
 * setter that writes the field. Fields are set in a fixed order (cache, Retrofit, preferences), so
 * a provider that throws leaves the later fields unset.
 */
package com.oblavo.lady.biz.login;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginSupplier_MembersInjector implements MembersInjector<LoginSupplier> {
  private final Provider<ACache> mACacheProvider;
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public LoginSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * Only stores the providers without calling them, so no dependency is resolved before
   * injectMembers runs.
   */
  public static MembersInjector<LoginSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new LoginSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(LoginSupplier instance) {
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * Static, so a caller with a ready value can set one field without a provider; the direct write
   * requires the field to be accessible within this package.
   */
  public static void injectMACache(LoginSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(LoginSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      LoginSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
