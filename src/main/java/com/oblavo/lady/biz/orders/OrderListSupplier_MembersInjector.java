/*
 * Fills three fields of an OrderListSupplier with values drawn from Dagger providers. The
 * constructor or create stores the providers, and each injectMembers call asks every provider for
 * a value and passes it to a static setter that assigns the matching field.
 */
package com.oblavo.lady.biz.orders;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderListSupplier_MembersInjector implements MembersInjector<OrderListSupplier> {


    /**
     * Providers are kept instead of values, so each injection gets whatever the provider yields at
     * that moment.
     */
    private final Provider<ACache> mACacheProvider;
    private final Provider<Retrofit> mRetrofitProvider;
    private final Provider<PreferenceService> mPreferenceServiceProvider;


    public OrderListSupplier_MembersInjector(
            Provider<ACache> mACacheProvider,
            Provider<Retrofit> mRetrofitProvider,
            Provider<PreferenceService> mPreferenceServiceProvider
    ) {
        this.mACacheProvider = mACacheProvider;
        this.mRetrofitProvider = mRetrofitProvider;
        this.mPreferenceServiceProvider = mPreferenceServiceProvider;
    }


    public static MembersInjector<OrderListSupplier> create(Provider<ACache> mACacheProvider,
                                                           Provider<Retrofit> mRetrofitProvider,
                                                           Provider<PreferenceService>
                                                           mPreferenceServiceProvider) {
        return new OrderListSupplier_MembersInjector(
                mACacheProvider,
                mRetrofitProvider,
                mPreferenceServiceProvider);
    }


    @Override
    public void injectMembers(OrderListSupplier instance) {
        // Fields are set as cache, then Retrofit, then preferences; if a provider throws, the
        // later fields stay unset.
        injectMACache(instance, mACacheProvider.get());
        injectMRetrofit(instance, mRetrofitProvider.get());
        injectMPreferenceService(instance, mPreferenceServiceProvider.get());
    }


    /**
     * These static setters assign one field directly, without the providers, and store a null
     * argument as given.
     */
    public static void injectMACache(OrderListSupplier instance, ACache mACache) {
        instance.mACache = mACache;
    }


    public static void injectMRetrofit(OrderListSupplier instance, Retrofit mRetrofit) {
        instance.mRetrofit = mRetrofit;
    }


    public static void injectMPreferenceService (OrderListSupplier instance,
                                                 PreferenceService mPreferenceService) {
        instance.mPreferenceService = mPreferenceService;
    }
}
