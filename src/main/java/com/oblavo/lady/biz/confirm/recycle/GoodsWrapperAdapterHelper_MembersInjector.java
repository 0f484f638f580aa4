/*
 * Fills the mACache and mRetrofit fields of a GoodsWrapperAdapterHelper through Dagger's
 * MembersInjector contract. The two providers are kept from construction. injectMembers draws one
 * value from each and hands it to the static setters, which can also be called on their own.
 */
package com.oblavo.lady.biz.confirm.recycle;

import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoodsWrapperAdapterHelper_MembersInjector implements MembersInjector<GoodsWrapperAdapterHelper> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  public GoodsWrapperAdapterHelper_MembersInjector(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
  }

  public static MembersInjector<GoodsWrapperAdapterHelper> create(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider) {
    return new GoodsWrapperAdapterHelper_MembersInjector(mACacheProvider, mRetrofitProvider);
  }

  @Override
  public void injectMembers(GoodsWrapperAdapterHelper instance) {
    // Each call asks the providers again, so whether helpers share one cache or one Retrofit
    // instance depends on the providers' scope.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
  }

  public static void injectMACache(GoodsWrapperAdapterHelper instance, ACache mACache) {
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(GoodsWrapperAdapterHelper instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }
}
