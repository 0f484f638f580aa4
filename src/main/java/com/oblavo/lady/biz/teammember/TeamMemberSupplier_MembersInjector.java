/*
 * Fills the mACache, mRetrofit and mPreferenceService fields of an existing TeamMemberSupplier
 * from three Providers given at construction. create only wraps the constructor. injectMembers
 * asks each Provider for a value and passes it to a static setter that writes the field directly.
 * Because another class writes these fields, they cannot be private in TeamMemberSupplier.
 */
package com.oblavo.lady.biz.teammember;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TeamMemberSupplier_MembersInjector implements MembersInjector<TeamMemberSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public TeamMemberSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<TeamMemberSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new TeamMemberSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(TeamMemberSupplier instance) {
    // Each injection calls Provider.get again, so whether suppliers share one ACache, Retrofit or
    // PreferenceService depends on how those providers are scoped.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * The static setters overwrite the field with no null check, so a provider that returns null
   * leaves the field null.
   */
  public static void injectMACache(TeamMemberSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(TeamMemberSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      TeamMemberSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
