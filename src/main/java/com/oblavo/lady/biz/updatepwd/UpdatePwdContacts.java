/*
 * View and presenter contract for the password change: the view receives success or failure
 * messages, and the presenter exposes the shared parameter object and subscribe/unsubscribe calls
 * that trigger the request.
 */
package com.oblavo.lady.biz.updatepwd;

import com.oblavo.lady.entities.request.UpdatePwdParam;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface UpdatePwdContacts {
    interface View extends BaseView<UpdatePwdContacts.Presenter> {

        void initViews();

        void onUpdatePwdSuccess(String msg);

        void onUpdatePwdFailed(String msg);
    }

    interface Presenter extends BasePresenter {
        void listenUpdatePwdParam();

        void unListenUpdatePwdParam();

        UpdatePwdParam getUpdatePwdParam();

        UpdatePwdContacts.View getUpdatePwdView();
    }

}
