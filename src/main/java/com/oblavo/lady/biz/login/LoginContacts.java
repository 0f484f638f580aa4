/*
 * Declares the login screen's contract. A View is driven by a Presenter, which supplies and
 * submits LoginParam and exposes a Persistence that stores the returned UserInfo.
 */
package com.oblavo.lady.biz.login;

import com.oblavo.lady.entities.request.LoginParam;
import com.oblavo.lady.entities.response.UserInfo;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface LoginContacts {

    interface Persistence extends BasePersistence<UserInfo> {

        void saveBasicLoginInfo(UserInfo mBasicLoginInfo);
    }


    interface Presenter extends BasePresenter {
        /**
         * Pairs with unListenLoginParam; in GoodsDetailPresenter the equivalent methods add and
         * remove a repository observer.
         */
        void listenLoginParam();

        LoginParam getLoginParam();

        void login(LoginParam param);

        void unListenLoginParam();

        Persistence getPersistence();
    }


    interface View extends BaseView<Presenter> {
        void initViews();

        void onLoginSuccess(UserInfo userInfo);

        void onLoginFailed(String errorInfo);

        void gotoRegister();

        void gotoMain();

        void gotoFindPasswordBack();
    }


}
