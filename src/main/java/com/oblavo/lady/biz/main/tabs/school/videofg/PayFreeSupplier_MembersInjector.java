/*
 * A Dagger members injector that fills three fields of an existing PayFreeSupplier from providers.
 * injectMembers calls get on each provider in turn and passes the value to the matching static
 * setter. The static setters can also be called on their own to set one field.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PayFreeSupplier_MembersInjector implements MembersInjector<PayFreeSupplier> {
    private final Provider<ACache> mACacheProvider;
    private final Provider<Retrofit> mRetrofitProvider;
    private final Provider<PreferenceService> mPreferenceServiceProvider;

    public PayFreeSupplier_MembersInjector(
            Provider<ACache> mACacheProvider,
            Provider<Retrofit> mRetrofitProvider,
            Provider<PreferenceService> mPreferenceServiceProvider) {
        this.mACacheProvider = mACacheProvider;
        this.mRetrofitProvider = mRetrofitProvider;
        this.mPreferenceServiceProvider = mPreferenceServiceProvider;
    }

    /**
     * A static factory equal to the constructor. It only stores the providers and calls none of
     * them, so no dependency is resolved until injectMembers runs.
     */
    public static MembersInjector<PayFreeSupplier> create(
            Provider<ACache> mACacheProvider,
            Provider<Retrofit> mRetrofitProvider,
            Provider<PreferenceService> mPreferenceServiceProvider) {
        return new PayFreeSupplier_MembersInjector(
                mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
    }

    @Override
    public void injectMembers(PayFreeSupplier instance) {
        // Each get runs at injection time, in field order. If a provider throws here, fields set
        // before it stay set and later fields stay unassigned.
        injectMACache(instance, mACacheProvider.get());
        injectMRetrofit(instance, mRetrofitProvider.get());
        injectMPreferenceService(instance, mPreferenceServiceProvider.get());
    }

    /**
     * Assigns the field directly, so mACache in PayFreeSupplier must stay non-private and in this
     * package for this to compile.
     */
    public static void injectMACache(PayFreeSupplier instance, ACache mACache) {
        instance.mACache = mACache;
    }

    public static void injectMRetrofit(PayFreeSupplier instance, Retrofit mRetrofit) {
        instance.mRetrofit = mRetrofit;
    }

    public static void injectMPreferenceService(
            PayFreeSupplier instance, PreferenceService mPreferenceService) {
        instance.mPreferenceService = mPreferenceService;
    }
}
