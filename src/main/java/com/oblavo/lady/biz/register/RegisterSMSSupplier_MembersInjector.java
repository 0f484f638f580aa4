/*
 * Fills the three dependency fields of a RegisterSMSSupplier from Dagger providers. A caller
 * builds the injector through create or the constructor, which keeps one provider per field. Each
 * injectMembers call pulls a value from every provider and hands it to the matching static setter,
 * which assigns the field directly.
 */
package com.oblavo.lady.biz.register;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegisterSMSSupplier_MembersInjector implements MembersInjector<RegisterSMSSupplier> {
  /**
   * Kept for the injector's lifetime; get is called anew on each injectMembers call, so what
   * repeated calls receive depends on the provider's own scoping.
   */
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public RegisterSMSSupplier_MembersInjector(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {  
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  @Override
  public void injectMembers(RegisterSMSSupplier instance) {  
    // Fields are set in a fixed order: cache, then Retrofit, then preferences. If a provider
    // throws, the fields after it stay unset.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static MembersInjector<RegisterSMSSupplier> create(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {  
      return new RegisterSMSSupplier_MembersInjector(mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  /**
   * Writes the field with no null check, so a null argument is stored as is.
   */
  public static void injectMACache(RegisterSMSSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(RegisterSMSSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(RegisterSMSSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
