/*
 * Dagger members injector that fills three fields of a HomeSupplier from providers given at
 * creation. create or the constructor stores the ACache, Retrofit and PreferenceService providers.
 * injectMembers then calls get on each provider in that order and assigns each result straight to
 * the target's field through the static inject methods. Other generated code can also call those
 * static methods to set a single field alone.
 */
package com.oblavo.lady.biz.main.tabs.home;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeSupplier_MembersInjector implements MembersInjector<HomeSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public HomeSupplier_MembersInjector(Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<HomeSupplier> create(Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new HomeSupplier_MembersInjector(mACacheProvider, mRetrofitProvider,
        mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(HomeSupplier instance) {
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(HomeSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(HomeSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(HomeSupplier instance,
      PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
