/*
 * Presenter for the mine tab. It holds the view and creates a MineSupplier that serves both as the
 * supplier and as the persistence layer. Its lifecycle and listen hooks do nothing.
 */
package com.oblavo.lady.biz.main.tabs.mine;

import android.content.Context;

import tom.hui.ren.core.BaseSupplier;
import tom.hui.ren.core.BaseView;

public class MinePresenter implements MineContacts.Presenter {

    private static final String TAG = "LoginPresenter";

    private MineContacts.View mView;

    private Context mContext;

    private MineSupplier mMineSupplier;

    public MinePresenter(MineContacts.View view) {

        // setView must come first: getCtx below and the MineSupplier constructor both call
        // getView, which would otherwise return null.
        setView(view);
        mContext = mView.getCtx();
        mMineSupplier = new MineSupplier(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void listenMineParam() {

    }

    @Override
    public void unListenMineParam() {

    }

    @Override
    public void setView(BaseView view) {

        mView = (MineContacts.View) view;
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public BaseSupplier getSupplier() {

        return mMineSupplier;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void end() {

    }

    @Override
    public void deleteCurrentUserInfo() {
        // The argument is ignored, because MineSupplier.deleteData clears the whole cache, not
        // only the user entry.
        mMineSupplier.deleteData(null);
    }

    @Override
    public MineContacts.Persistence getPersistence() {
        return mMineSupplier;
    }
}
