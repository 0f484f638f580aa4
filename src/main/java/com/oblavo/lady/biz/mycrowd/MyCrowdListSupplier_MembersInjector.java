/*
 * Fills the three injectable fields of a MyCrowdListSupplier through Dagger's MembersInjector
 * contract. The providers are captured once, at construction. Each injectMembers call asks every
 * provider for a value and assigns the values in order: cache, Retrofit, then preference service.
 * The static inject methods each write one field and can be called on their own.
 */
package com.oblavo.lady.biz.mycrowd;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class MyCrowdListSupplier_MembersInjector
		implements MembersInjector<MyCrowdListSupplier> {
	/**
	 * Providers are stored rather than values, so every injection fetches from them again.
	 */
	private final Provider<ACache> mACacheProvider;
	
	private final Provider<Retrofit> mRetrofitProvider;
	
	private final Provider<PreferenceService> mPreferenceServiceProvider;
	
	public MyCrowdListSupplier_MembersInjector(
			Provider<ACache> mACacheProvider,
			Provider<Retrofit> mRetrofitProvider,
			Provider<PreferenceService> mPreferenceServiceProvider) {
		this.mACacheProvider = mACacheProvider;
		this.mRetrofitProvider = mRetrofitProvider;
		this.mPreferenceServiceProvider = mPreferenceServiceProvider;
	}
	
	/**
	 * Static factory that does the same as the constructor but returns the MembersInjector
	 * interface type.
	 */
	public static MembersInjector<MyCrowdListSupplier> create(
			Provider<ACache> mACacheProvider,
			Provider<Retrofit> mRetrofitProvider,
			Provider<PreferenceService> mPreferenceServiceProvider) {
		return new MyCrowdListSupplier_MembersInjector(
				mACacheProvider, mRetrofitProvider, mPreferenceServiceProvider);
	}
	
	@Override
	public void injectMembers(MyCrowdListSupplier instance) {
		injectMACache(instance, mACacheProvider.get());
		injectMRetrofit(instance, mRetrofitProvider.get());
		injectMPreferenceService(instance, mPreferenceServiceProvider.get());
	}
	
	public static void injectMACache(MyCrowdListSupplier instance, ACache mACache) {
		// The field is assigned directly, so MyCrowdListSupplier must keep it non-private and
		// reachable from this package.
		instance.mACache = mACache;
	}
	
	public static void injectMRetrofit(MyCrowdListSupplier instance, Retrofit mRetrofit) {
		instance.mRetrofit = mRetrofit;
	}
	
	public static void injectMPreferenceService(
			MyCrowdListSupplier instance, PreferenceService mPreferenceService) {
		instance.mPreferenceService = mPreferenceService;
	}
}
