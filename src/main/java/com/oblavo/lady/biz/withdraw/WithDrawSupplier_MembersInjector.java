/*
 * Fills the three injected fields of a WithDrawSupplier from Dagger providers. The constructor and
 * create only store one provider per field. injectMembers later pulls one value from each provider
 * and passes it to the matching static setter. Each setter assigns the field directly, so those
 * fields must stay visible inside this package. A component can also call the static setters
 * itself with values it already holds, without going through the stored providers.
 */
package com.oblavo.lady.biz.withdraw;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WithDrawSupplier_MembersInjector implements MembersInjector<WithDrawSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public WithDrawSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<WithDrawSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new WithDrawSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(WithDrawSupplier instance) {
    // Nothing here caches values: every injectMembers call invokes get() again on each provider.
    // Whether two suppliers end up sharing an ACache, Retrofit or PreferenceService therefore
    // depends on how each provider is scoped.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(WithDrawSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(WithDrawSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      WithDrawSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
