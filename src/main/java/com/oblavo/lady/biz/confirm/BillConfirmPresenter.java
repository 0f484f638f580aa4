/*
 * Holds the confirmation screen's view and answers each BasePresenter lifecycle call with a debug
 * log line only. setView casts whatever BaseView it receives to BillConfirmContacts.View, so any
 * other view type throws ClassCastException. getSupplier and getPersistence return null, so
 * callers must not dereference them on this presenter.
 */
package com.oblavo.lady.biz.confirm;

import android.util.Log;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

/**
 * 确认订单页面的Presenter，提交、支付、邮费、余额由各自的Helper完成
 */
public class BillConfirmPresenter implements BillConfirmContacts.Presenter {
    private static final String TAG = "BillConfirmPresenter";

    private BillConfirmContacts.View mView;

    public BillConfirmPresenter(BillConfirmContacts.View view) {
        setView(view);
    }

    @Override
    public void start() {
        Log.d(TAG, "start...");
    }

    @Override
    public void resume() {
        Log.d(TAG, "resume...");
    }

    @Override
    public void pause() {
        Log.d(TAG, "pause...");
    }

    @Override
    public void end() {
        Log.d(TAG, "end...");
    }

    @Override
    public void setView(BaseView view) {
        mView = (BillConfirmContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {
        return null;
    }

    @Override
    public BasePersistence getPersistence() {
        return null;
    }
}
