/*
 * Fills the three dependency fields of a SchoolVedioDetailSupplier from Dagger providers.
 * injectMembers takes one value from each provider per call, in a fixed order, and writes it
 * straight into the supplier. Each static inject method sets a single field, so a caller can also
 * set a field without any provider.
 */
package com.oblavo.lady.biz.main.tabs.school.detail;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SchoolVedioDetailSupplier_MembersInjector implements MembersInjector<SchoolVedioDetailSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public SchoolVedioDetailSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * Builds the same injector as the constructor does.
   */
  public static MembersInjector<SchoolVedioDetailSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new SchoolVedioDetailSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(SchoolVedioDetailSupplier instance) {
    // The providers are asked again on each call, so whether suppliers share one cache, Retrofit
    // or preference service depends on how those providers are scoped.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(SchoolVedioDetailSupplier instance, ACache mACache) {
    // The field is written directly from this class, so it must not be private in
    // SchoolVedioDetailSupplier.
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(SchoolVedioDetailSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(SchoolVedioDetailSupplier instance,
      PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
