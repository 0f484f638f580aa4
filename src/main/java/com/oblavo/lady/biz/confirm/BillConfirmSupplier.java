/*
 * Holds a cache, a Retrofit instance and the preference service, all set by field injection after
 * construction and null before it.
 */
package com.oblavo.lady.biz.confirm;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * 确认订单的数据源，由Dagger注入
 */
public class BillConfirmSupplier {
    @Inject
    ACache mACache;
    @Inject
    Retrofit mRetrofit;
    @Inject
    PreferenceService mPreferenceService;
}
