/*
 * Injects a RegisterSupplier's cache, Retrofit and preference-service fields from three Dagger
 * providers. create and the constructor only store the providers. injectMembers then reads each
 * provider once per call and passes the value to a public static setter, and those setters can
 * also be called alone to set a single field.
 */
package com.oblavo.lady.biz.register;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegisterSupplier_MembersInjector implements MembersInjector<RegisterSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public RegisterSupplier_MembersInjector(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {  
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * A failure from any provider's get aborts the call, leaving the fields after it unassigned
   * while earlier ones keep their new values.
   */
  @Override
  public void injectMembers(RegisterSupplier instance) {  
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static MembersInjector<RegisterSupplier> create(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {  
      return new RegisterSupplier_MembersInjector(mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  public static void injectMACache(RegisterSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  /**
   * Assigning the field directly requires mRetrofit in RegisterSupplier to be visible within this
   * package.
   */
  public static void injectMRetrofit(RegisterSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(RegisterSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
