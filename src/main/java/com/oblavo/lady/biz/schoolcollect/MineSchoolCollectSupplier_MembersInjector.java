/*
 * Dagger members injector that fills the ACache, Retrofit and PreferenceService fields of an
 * already built MineSchoolCollectSupplier. The constructor or create stores one provider per
 * field. injectMembers then takes a value from each provider and passes it to the matching static
 * setter, which writes the field directly.
 */
package com.oblavo.lady.biz.schoolcollect;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MineSchoolCollectSupplier_MembersInjector
    implements MembersInjector<MineSchoolCollectSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public MineSchoolCollectSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<MineSchoolCollectSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new MineSchoolCollectSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(MineSchoolCollectSupplier instance) {
    // Each call invokes get() afresh, so whether two injected suppliers share an instance depends
    // on the provider's scope. The three fields are filled in this fixed order.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the target field cannot be private, and
   * whatever the provider returns, null included, is stored.
   */
  public static void injectMACache(MineSchoolCollectSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(MineSchoolCollectSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      MineSchoolCollectSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
