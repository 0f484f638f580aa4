/*
 * Fills the injectable fields of an already built MyBalanceSupplier, following Dagger's
 * members-injection contract. The constructor or create stores three providers, and injectMembers
 * asks each of them for a value on every call. It passes each value to a static setter in a fixed
 * order: cache, then Retrofit, then preference service. Other code can also call the static
 * setters on their own to set one field without any provider.
 */
package com.oblavo.lady.biz.confirm;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyBalanceSupplier_MembersInjector implements MembersInjector<MyBalanceSupplier> {
  private final Provider<ACache> mACacheProvider;
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public MyBalanceSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<MyBalanceSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new MyBalanceSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  /**
   * Calling this again on the same instance calls get on every provider again and overwrites all
   * three fields.
   */
  @Override
  public void injectMembers(MyBalanceSupplier instance) {
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(MyBalanceSupplier instance, ACache mACache) {
    // The setter assigns the field directly, so the field cannot be private and must be visible
    // inside this package.
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(MyBalanceSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      MyBalanceSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
