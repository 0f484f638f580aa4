/*
 * Fills the ACache, Retrofit and PreferenceService fields of an already built
 * WrapperCommitSupplier, as a Dagger members injector. The constructor or create only stores three
 * providers; nothing is fetched until injectMembers runs. Each injection then asks every provider
 * for a value and passes it to a static setter that assigns the field directly, so those fields
 * must be reachable from this package. The static setters can also be called alone with values
 * already in hand.
 */
package com.oblavo.lady.biz.confirm;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WrapperCommitSupplier_MembersInjector
    implements MembersInjector<WrapperCommitSupplier> {
  private final Provider<ACache> mACacheProvider;
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public WrapperCommitSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<WrapperCommitSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new WrapperCommitSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  /**
   * Fields are set in a fixed order: cache, then Retrofit, then preferences. Each provider's get
   * runs again on every call, so whether two suppliers share one Retrofit depends on the provider,
   * not on this class.
   */
  @Override
  public void injectMembers(WrapperCommitSupplier instance) {
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(WrapperCommitSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(WrapperCommitSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      WrapperCommitSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
