/*
 * Fills the three injected fields of a TeamListSupplier, namely the ACache, Retrofit and
 * PreferenceService, from providers passed in at construction. injectMembers calls each provider's
 * get once per call, in a fixed order, and hands each value to a static setter. The static setters
 * can also be called on their own to set a single field.
 */
package com.oblavo.lady.biz.team;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TeamListSupplier_MembersInjector implements MembersInjector<TeamListSupplier> {
  private final Provider<ACache> mACacheProvider;
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public TeamListSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * Takes parameters in the same order as the constructor; the providers are stored and not
   * called, so nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<TeamListSupplier> create(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {
    return new TeamListSupplier_MembersInjector(mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(TeamListSupplier instance) {
    // Each injection calls get again, so whether two suppliers share the same objects depends on
    // each provider.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(TeamListSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(TeamListSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(TeamListSupplier instance,
      PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
