/*
 * Assigns the three @Inject fields of MessageDetailSupplier from Dagger providers. Each
 * injectMembers call asks every provider for a fresh value and writes the fields in a fixed order:
 * cache, Retrofit, then preferences. The static inject methods allow a single field to be set
 * without an injector instance. The fields are package-visible, so this class has to live in the
 * same package as the supplier.
 */
package com.oblavo.lady.biz.messagedetail;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MessageDetailSupplier_MembersInjector implements MembersInjector<MessageDetailSupplier> {

    private final Provider<ACache> mACacheProvider;

    private final Provider<Retrofit> mRetrofitProvider;

    private final Provider<PreferenceService> mPreferenceServiceProvider;

    public MessageDetailSupplier_MembersInjector(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {
        this.mACacheProvider = mACacheProvider;
        this.mRetrofitProvider = mRetrofitProvider;
        this.mPreferenceServiceProvider = mPreferenceServiceProvider;
    }

    /**
     * A factory equivalent to the constructor, so components can obtain an injector without
     * calling new.
     */
    public static MembersInjector<MessageDetailSupplier> create(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {
        return new MessageDetailSupplier_MembersInjector(mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
    }

    @Override
    public void injectMembers(MessageDetailSupplier instance) {
        // Provider.get() may return a new or a shared instance, depending on how the component
        // scopes each binding.
        injectMACache(instance, mACacheProvider.get());
        injectMRetrofit(instance, mRetrofitProvider.get());
        injectMPreferenceService(instance, mPreferenceServiceProvider.get());
    }

    /**
     * Writes straight to the field, which is why it must be at least package-visible.
     */
    public static void injectMACache(MessageDetailSupplier supplier, ACache mACache) {
        supplier.mACache = mACache;
    }

    public static void injectMRetrofit(MessageDetailSupplier instance, Retrofit mRetrofit) {
        instance.mRetrofit = mRetrofit;
    }

    public static void injectMPreferenceService(MessageDetailSupplier instance, PreferenceService mPreferenceService) {
        instance.mPreferenceService = mPreferenceService;
    }
}
