/*
 * Injects three dependencies into a CrowdSupplier: a cache, a Retrofit instance and the preference
 * service. The constructor and create only keep the providers. injectMembers fetches one value
 * from each provider and assigns it through the static setter for that field, and each setter can
 * also be called alone to replace one dependency.
 */
package com.oblavo.lady.biz.main.tabs.crowd;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class CrowdSupplier_MembersInjector
		implements MembersInjector<CrowdSupplier> {
	private final Provider<ACache> mACacheProvider;
	
	private final Provider<Retrofit> mRetrofitProvider;
	
	private final Provider<PreferenceService> mPreferenceServiceProvider;
	
	public CrowdSupplier_MembersInjector(
			Provider<ACache> mACacheProvider,
			Provider<Retrofit> mRetrofitProvider,
			Provider<PreferenceService> mPreferenceServiceProvider) {
		this.mACacheProvider = mACacheProvider;
		this.mRetrofitProvider = mRetrofitProvider;
		this.mPreferenceServiceProvider = mPreferenceServiceProvider;
	}
	
	public static MembersInjector<CrowdSupplier> create(
			Provider<ACache> mACacheProvider,
			Provider<Retrofit> mRetrofitProvider,
			Provider<PreferenceService> mPreferenceServiceProvider) {
		return new CrowdSupplier_MembersInjector(
				mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
	}
	
	@Override
	public void injectMembers(CrowdSupplier instance) {
		// The order is cache, Retrofit, preference service; if a provider throws, the fields after
		// it are left unset.
		injectMACache(instance, mACacheProvider.get());
		injectMRetrofit(instance, mRetrofitProvider.get());
		injectMPreferenceService(instance, mPreferenceServiceProvider.get());
	}
	
	public static void injectMACache(CrowdSupplier instance, ACache mACache) {
		instance.mACache = mACache;
	}
	
	public static void injectMRetrofit(CrowdSupplier instance, Retrofit mRetrofit) {
		instance.mRetrofit = mRetrofit;
	}
	
	public static void injectMPreferenceService(
			CrowdSupplier instance, PreferenceService mPreferenceService) {
		instance.mPreferenceService = mPreferenceService;
	}
}
