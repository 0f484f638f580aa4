/*
 * Stores and reads the logged-in user's UserInfo in an injected ACache under one fixed key. The
 * ACache, Retrofit and PreferenceService fields are filled by dependency injection during the
 * constructor.
 */
package com.oblavo.lady.biz.main.tabs.mine;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.agera.Result;
import com.oblavo.lady.MyApplication;
import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.entities.response.UserInfo;
import com.oblavo.lady.utils.ACache;

import javax.inject.Inject;

import retrofit2.Retrofit;

import tom.hui.ren.core.BaseSupplier;

public class MineSupplier extends BaseSupplier implements MineContacts.Persistence {

  @Inject ACache mACache;
  @Inject Retrofit mRetrofit;
  @Inject PreferenceService mPreferenceService;
  private Context mContext;

  public MineSupplier(MineContacts.Presenter presenter) {

    // Requires the presenter's view to be set already, so the presenter must set its view before
    // creating this object.
    mContext = presenter.getView().getCtx();
    // The injected fields stay null until this call, so no method may use them before construction
    // finishes.
    MyApplication.ComponentHolder.getCommonComponent().inject(this);
  }

  @Override public UserInfo getCurrentLoginUserInfo() {

    // The cast throws ClassCastException if something other than a UserInfo was stored under this
    // key.
    return (UserInfo) mACache.getAsObject("user_reg_info_obj");
  }

  @Override public void saveData(UserInfo dataInfo) {

    mACache.put("user_reg_info_obj", dataInfo);
  }

  @Override public void deleteData(UserInfo dataInfo) {

    // Wipes every ACache entry, not just the user object, so any other data kept in the same cache
    // is lost too.
    mACache.clear();
  }

  @NonNull @Override public Object get() {
    return null;
  }

  @Override public UserInfo retrieveData() {
    return null;
  }

  @Override public Result loadData() {
    return null;
  }
}
