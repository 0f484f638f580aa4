/*
 * Fills the three injectable fields of an UpdatePwdSupplier (a cache, a Retrofit instance and a
 * preference service) from providers given once at construction. Each injectMembers call asks
 * every provider for a value and hands it to a static setter. The setters can also be called on
 * their own to set a single field.
 */
package com.oblavo.lady.biz.updatepwd;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UpdatePwdSupplier_MembersInjector
    implements MembersInjector<UpdatePwdSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public UpdatePwdSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<UpdatePwdSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new UpdatePwdSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(UpdatePwdSupplier instance) {
    // The fields are set in the order cache, Retrofit, preferences. get() runs on every call, so
    // whether instances are shared depends on each provider.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(UpdatePwdSupplier instance, ACache mACache) {
    // The field is written directly, so it must not be private to UpdatePwdSupplier.
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(UpdatePwdSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      UpdatePwdSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
