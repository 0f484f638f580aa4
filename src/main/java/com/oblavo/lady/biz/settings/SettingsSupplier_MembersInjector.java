/*
 * Assigns the four @Inject fields of a SettingsSupplier from Dagger providers: cache, Retrofit,
 * preferences and an OSSClient. injectMembers draws one value from each provider in that fixed
 * order and writes it through the static setters, which can also be used one at a time. Each get()
 * may return a shared or a fresh instance, depending on how the binding is scoped.
 */
package com.oblavo.lady.biz.settings;

import com.alibaba.sdk.android.oss.OSSClient;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SettingsSupplier_MembersInjector implements MembersInjector<SettingsSupplier> {
  private final Provider<ACache> mACacheProvider;
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<PreferenceService> mPreferenceServiceProvider;
  private final Provider<OSSClient> mOSSClientProvider;

  public SettingsSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider,
      Provider<OSSClient> mOSSClientProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
    this.mOSSClientProvider = mOSSClientProvider;
  }

  /**
   * Returns a new injector on each call; it holds the providers, not their values, so nothing is
   * resolved until injectMembers.
   */
  public static MembersInjector<SettingsSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider,
      Provider<OSSClient> mOSSClientProvider) {
    return new SettingsSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider, mOSSClientProvider);
  }

  @Override
  public void injectMembers(SettingsSupplier instance) {
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
    injectMOSSClient(instance, mOSSClientProvider.get());
  }

  /**
   * The static setters write package-private fields directly, which works because this class
   * shares SettingsSupplier's package.
   */
  public static void injectMACache(SettingsSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(SettingsSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(SettingsSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }

  public static void injectMOSSClient(SettingsSupplier instance, OSSClient mOSSClient) {
    instance.mOSSClient = mOSSClient;
  }
}
