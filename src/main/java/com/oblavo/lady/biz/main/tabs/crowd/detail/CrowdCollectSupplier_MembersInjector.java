/*
 * Assigns the three @Inject fields of a CrowdCollectSupplier from Dagger providers. injectMembers
 * takes one value from each provider, in the order cache, Retrofit, preferences, and writes it
 * through the static setters, which can also be called one at a time. Whether a provider hands out
 * a shared or a fresh instance depends on its binding's scope.
 */
package com.oblavo.lady.biz.main.tabs.crowd.detail;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CrowdCollectSupplier_MembersInjector implements MembersInjector<CrowdCollectSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public CrowdCollectSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * Returns a new injector on each call; it keeps the providers themselves, so nothing is resolved
   * until injectMembers runs.
   */
  public static MembersInjector<CrowdCollectSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return
        new CrowdCollectSupplier_MembersInjector(
            mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(CrowdCollectSupplier instance) {
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * The setters write package-private fields directly, which works because this class shares the
   * supplier's package.
   */
  public static void injectMACache(CrowdCollectSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(CrowdCollectSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      CrowdCollectSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
