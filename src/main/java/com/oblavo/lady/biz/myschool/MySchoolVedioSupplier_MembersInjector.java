/*
 * Fills the three injectable fields of a MySchoolVedioSupplier from Providers held since
 * construction. injectMembers asks each provider for one value and passes it to the matching
 * static setter, in the order cache, Retrofit, preference service. The static setters can also be
 * called on their own with ready values. Because the setters assign the fields directly from
 * another class, those fields must be visible within this package.
 */
package com.oblavo.lady.biz.myschool;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MySchoolVedioSupplier_MembersInjector implements MembersInjector<MySchoolVedioSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public MySchoolVedioSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<MySchoolVedioSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new MySchoolVedioSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  @Override
  public void injectMembers(MySchoolVedioSupplier instance) {
    // Each provider is asked once per call, so injecting two suppliers makes two separate get()
    // calls on every provider.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  /**
   * Overwrites any existing value without checks; a null argument is stored as it is.
   */
  public static void injectMACache(MySchoolVedioSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(MySchoolVedioSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      MySchoolVedioSupplier instance, PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
