/*
 * Assigns the three @Inject fields of MessageSetReadSupplier from Dagger providers. Each
 * injectMembers call takes one value from every provider and writes the fields in a fixed order:
 * cache, Retrofit, then preferences. The static inject methods set a single field directly. They
 * depend on the fields being package-visible, so this class must share the supplier's package.
 */
package com.oblavo.lady.biz.messagedetail;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MessageSetReadSupplier_MembersInjector implements MembersInjector<MessageSetReadSupplier> {

    private final Provider<ACache> mACacheProvider;

    private final Provider<Retrofit> mRetrofitProvider;

    private final Provider<PreferenceService> mPreferenceServiceProvider;

    public MessageSetReadSupplier_MembersInjector(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {
        this.mACacheProvider = mACacheProvider;
        this.mRetrofitProvider = mRetrofitProvider;
        this.mPreferenceServiceProvider = mPreferenceServiceProvider;
    }

    /**
     * A factory equivalent to the constructor, used by a component to build the injector.
     */
    public static MembersInjector<MessageSetReadSupplier> create(Provider<ACache> mACacheProvider, Provider<Retrofit> mRetrofitProvider, Provider<PreferenceService> mPreferenceServiceProvider) {
        return new MessageSetReadSupplier_MembersInjector(mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
    }

    @Override
    public void injectMembers(MessageSetReadSupplier instance) {
        // Whether each get() returns a new or a shared instance depends on how the component
        // scopes each binding.
        injectMACache(instance, mACacheProvider.get());
        injectMRetrofit(instance, mRetrofitProvider.get());
        injectMPreferenceService(instance, mPreferenceServiceProvider.get());
    }

    /**
     * Writes directly to the field, so the field must not become private.
     */
    public static void injectMACache(MessageSetReadSupplier supplier, ACache mACache) {
        supplier.mACache = mACache;
    }

    public static void injectMRetrofit(MessageSetReadSupplier instance, Retrofit mRetrofit) {
        instance.mRetrofit = mRetrofit;
    }

    public static void injectMPreferenceService(MessageSetReadSupplier instance, PreferenceService mPreferenceService) {
        instance.mPreferenceService = mPreferenceService;
    }
}
