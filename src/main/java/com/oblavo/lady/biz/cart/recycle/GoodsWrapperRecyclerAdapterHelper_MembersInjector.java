/*
 * Fills the cache and Retrofit fields of a GoodsWrapperRecyclerAdapterHelper from Dagger
 * providers. The constructor or create stores both providers, and injectMembers takes one value
 * from each and passes it to the static setters.
 */
package com.oblavo.lady.biz.cart.recycle;

import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoodsWrapperRecyclerAdapterHelper_MembersInjector
    implements MembersInjector<GoodsWrapperRecyclerAdapterHelper> {
  private final Provider<ACache> mACacheProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  public GoodsWrapperRecyclerAdapterHelper_MembersInjector(
      Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider) {
    this.mACacheProvider = mACacheProvider;
    this.mRetrofitProvider = mRetrofitProvider;
  }

  public static MembersInjector<GoodsWrapperRecyclerAdapterHelper> create(
      Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider) {
    return new GoodsWrapperRecyclerAdapterHelper_MembersInjector(mACacheProvider, mRetrofitProvider);
  }

  @Override
  public void injectMembers(GoodsWrapperRecyclerAdapterHelper instance) {
    // Each get() runs once per injection, so whether helpers share an instance depends on the
    // provider's scope.
    injectMACache(instance, mACacheProvider.get());
    injectMRetrofit(instance, mRetrofitProvider.get());
  }

  public static void injectMACache(GoodsWrapperRecyclerAdapterHelper instance, ACache mACache) {
    // Assigns the field directly, so it must not be private.
    instance.mACache = mACache;
  }

  public static void injectMRetrofit(GoodsWrapperRecyclerAdapterHelper instance, Retrofit mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }
}
