/*
 * Fills the mACache, mRetrofit and mPreferenceService fields of a MessageListSupplier from three
 * providers. injectMembers asks each provider for a value at call time, in the order cache,
 * Retrofit, preferences. Each static inject method sets exactly one field, so a caller can also
 * assign a single dependency directly.
 */
package com.oblavo.lady.biz.message;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MessageListSupplier_MembersInjector implements MembersInjector<MessageListSupplier> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<PreferenceService> mPreferenceServiceProvider;

  public MessageListSupplier_MembersInjector(Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mPreferenceServiceProvider = mPreferenceServiceProvider;
  }

  public static MembersInjector<MessageListSupplier> create(Provider<ACache> mACacheProvider,
      Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {
    // Static factory that does the same as the constructor.
    return new MessageListSupplier_MembersInjector(mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);}

  @Override
  public void injectMembers(MessageListSupplier instance) {
    // Each provider is queried on every call, so whether a supplier gets a shared or a fresh
    // instance depends on that provider.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
    injectMPreferenceService(instance, mPreferenceServiceProvider.get());
  }

  public static void injectMACache(MessageListSupplier instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(MessageListSupplier instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMPreferenceService(MessageListSupplier instance,
      PreferenceService mPreferenceService) {
    instance.mPreferenceService = mPreferenceService;
  }
}
