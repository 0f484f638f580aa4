/*
 * Fills the three injected fields of a GoodsDetailSupplier from Dagger providers. create wraps the
 * providers in an injector, and injectMembers takes one value from each provider and assigns it
 * through the static helpers, in the order cache, Retrofit, preference service.
 */
package com.oblavo.lady.biz.goodsdetail;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoodsDetailSupplier_MembersInjector implements MembersInjector<GoodsDetailSupplier> {
    private final Provider<ACache> mACacheProvider;

    private final Provider<Retrofit> mRetrofitProvider;

    private final Provider<PreferenceService> mPreferenceServiceProvider;

    public GoodsDetailSupplier_MembersInjector(
            Provider<ACache> mACacheProvider,
            Provider<Retrofit> mRetrofitProvider,
            Provider<PreferenceService> mPreferenceServiceProvider) {
        this.mACacheProvider = mACacheProvider;
        this.mRetrofitProvider = mRetrofitProvider;
        this.mPreferenceServiceProvider = mPreferenceServiceProvider;
    }

    public static MembersInjector<GoodsDetailSupplier> create(
            Provider<ACache> mACacheProvider,
            Provider<Retrofit> mRetrofitProvider,
            Provider<PreferenceService> mPreferenceServiceProvider) {
        return new GoodsDetailSupplier_MembersInjector(
                mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
    }

    @Override
    public void injectMembers(GoodsDetailSupplier instance) {
        // Each provider is queried on every injection, so the provider's scoping decides whether
        // suppliers share these instances.
        injectMACache(instance, mACacheProvider.get());
        injectMRetrofit(instance, mRetrofitProvider.get());
        injectMPreferenceService(instance, mPreferenceServiceProvider.get());
    }

    /**
     * These helpers write the supplier's fields directly, so the fields must be visible to this
     * package; they also let a single field be set without building an injector.
     */
    public static void injectMACache(GoodsDetailSupplier instance, ACache mACache) {
        instance.mACache = mACache;
    }

    public static void injectMRetrofit(GoodsDetailSupplier instance, Retrofit mRetrofit) {
        instance.mRetrofit = mRetrofit;
    }

    public static void injectMPreferenceService(
            GoodsDetailSupplier instance, PreferenceService mPreferenceService) {
        instance.mPreferenceService = mPreferenceService;
    }
}
