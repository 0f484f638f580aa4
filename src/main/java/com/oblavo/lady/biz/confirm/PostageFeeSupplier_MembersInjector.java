/*
 * Sets the ACache, Retrofit and PreferenceService fields of an existing PostageFeeSupplier under
 * Dagger's members-injection contract. The three providers arrive through the constructor or
 * create and are held for the injector's lifetime. Each injectMembers call takes one value from
 * each provider and passes it to the matching static setter, in a fixed order. Each setter writes
 * a single field and can also be called on its own.
 */
package com.oblavo.lady.biz.confirm;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PostageFeeSupplier_MembersInjector implements MembersInjector<PostageFeeSupplier> {
  private final Provider<ACache> mACacheProvider;
  private final Provider<Retrofit> mRetrofitProvider;
  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public PostageFeeSupplier_MembersInjector(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<PostageFeeSupplier> create(
      Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<PreferenceService> mPreferenceServiceProvider) {
    return new PostageFeeSupplier_MembersInjector(
        mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
  }

  /**
   * A provider that throws from get stops injection there, so fields later in the sequence keep
   * their previous values.
   */
  @Override
  public void injectMembers(PostageFeeSupplier instance) {
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(PostageFeeSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(PostageFeeSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(
      PostageFeeSupplier instance, PreferenceService mPreferenceService) {
    // This plain field write requires mPreferenceService to be non-private and reachable from this
    // package.
    instance.mPreferenceService = mPreferenceService;
  }
}
