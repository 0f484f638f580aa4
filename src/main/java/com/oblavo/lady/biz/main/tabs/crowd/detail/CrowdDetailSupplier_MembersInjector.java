/*
 * Fills CrowdDetailSupplier's three injected fields from Dagger providers. create builds the
 * injector from the providers. injectMembers takes one value from each provider and assigns it
 * through the static inject methods. Those methods can also be called on their own to set a single
 * field. They write the package-private fields directly, which is why this class shares the
 * supplier's package.
 */
package com.oblavo.lady.biz.main.tabs.crowd.detail;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CrowdDetailSupplier_MembersInjector
    implements MembersInjector<CrowdDetailSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public CrowdDetailSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * Static factory that does the same job as the constructor, taking the providers in the same
   * order.
   */
  public static MembersInjector<CrowdDetailSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new CrowdDetailSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(CrowdDetailSupplier instance) {
    // Each get asks its provider again; whether the same instance comes back depends on that
    // provider's scope. Fields are assigned in the order ACache, Retrofit, PreferenceService.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(CrowdDetailSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(CrowdDetailSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      CrowdDetailSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
