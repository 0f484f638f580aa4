/*
 * Injects a cache, a Retrofit instance and the preference service into FindPwdSupplier's fields.
 * create and the constructor only store the three providers, and nothing is read from them until
 * injectMembers runs. injectMembers then calls get() on each provider in turn and assigns the
 * result through the static inject method for that field.
 */
package com.oblavo.lady.biz.findpwd;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FindPwdSupplier_MembersInjector implements MembersInjector<FindPwdSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public FindPwdSupplier_MembersInjector(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {  
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  @Override
  public void injectMembers(FindPwdSupplier instance) {  
    // Values are taken from the providers on each call, so two suppliers may get the same instance
    // or different ones, depending on how each provider is scoped.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static MembersInjector<FindPwdSupplier> create(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {  
      return new FindPwdSupplier_MembersInjector(mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  public static void injectMACache(FindPwdSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(FindPwdSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(FindPwdSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
