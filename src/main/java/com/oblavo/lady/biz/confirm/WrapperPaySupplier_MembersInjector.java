/*
 * Sets the cache, Retrofit and preference fields of an existing WrapperPaySupplier the same way
 * its commit counterpart does. Providers are stored at construction, and values are drawn from
 * them only when injectMembers is called. Each value goes through a static setter that writes
 * straight into a field, so the target fields cannot be private. Callers holding ready values can
 * use those setters without building an injector.
 */
package com.oblavo.lady.biz.confirm;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WrapperPaySupplier_MembersInjector
    implements MembersInjector<WrapperPaySupplier> {
  private final Provider<ACache> mACacheProvider;
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public WrapperPaySupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<WrapperPaySupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new WrapperPaySupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  /**
   * Gets one value per provider on each call and assigns them in order: cache, Retrofit,
   * preferences. Injecting twice overwrites the earlier fields with whatever the providers return
   * next.
   */
  @Override
  public void injectMembers(WrapperPaySupplier instance) {
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * Plain field assignment with no check, so a null argument leaves mACache null.
   */
  public static void injectMACache(WrapperPaySupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(WrapperPaySupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      WrapperPaySupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
