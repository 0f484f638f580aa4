/*
 * Declares the register screen's contracts. There is a View with register callbacks, a Presenter
 * that owns the RegisterParam and starts or stops listening, a Persistence for UserInfo, and a
 * separate SMS helper with its own result callbacks.
 */
package com.oblavo.lady.biz.register;

import com.oblavo.lady.entities.request.RegisterParam;
import com.oblavo.lady.entities.request.SMSParam;
import com.oblavo.lady.entities.response.UserInfo;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface RegisterContacts {

    interface View extends BaseView<Presenter> {
        void initViews();

        void onRegisterSuccess(UserInfo result);

        void onRegisterFailed(String result);
    }

    interface Presenter extends BasePresenter {

        Persistence getPersistence();

        void listenRegisterParam();

        void unListenRegisterParam();

        RegisterParam getRegisterParam();

        void register(RegisterParam registerParam);
    }

    interface Persistence extends BasePersistence<UserInfo> {

        void saveBasicRegisterInfo(UserInfo userInfo);

    }

    /**
     * The SMS helper is a presenter of its own, started and listened to separately from the
     * register presenter.
     */
    interface RegisterSMSHelper extends BasePresenter {

        void listenSMSParam();

        SMSParam getSMSParam();

        void unListenSMSParam();

        RegisterSMSView getRegisterSMSView();
    }

    /**
     * Not tied to BaseView; RegisterActivity implements it alongside View.
     */
    interface RegisterSMSView {

        void onSendRegisterSMSSuccess(String msg);

        void onSendRegisterSMSFailed(String msg);
    }
}
