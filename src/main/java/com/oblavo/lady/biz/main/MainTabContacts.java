/*
 * Declares the main tab's contracts as three parallel groups: fast login, system parameters and
 * discount information. Each group has a presenter or helper that exposes its request parameter
 * and starts or stops listening for it. Each also has a view callback and a persistence type with
 * a save method for the result. Only the fast login view has a failure callback; the other two
 * views receive success only.
 */
package com.oblavo.lady.biz.main;

import com.oblavo.lady.entities.request.DiscountInfoParam;
import com.oblavo.lady.entities.request.FastLoginParam;
import com.oblavo.lady.entities.response.DiscountInformation;
import com.oblavo.lady.entities.response.SystemParam;
import com.oblavo.lady.entities.response.UserInfo;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

/**
 * 主页：快速登录校验、系统参数、折扣信息
 */
public interface MainTabContacts {

    interface View extends BaseView<Presenter> {

        void onFastLoginSuccess(UserInfo userInfo);

        void onFastLoginFailed(String message);
    }

    interface Presenter extends BasePresenter {

        FastLoginParam getFastLoginParam();

        void listenFastLoginParam();

        void unListenFastLoginParam();
    }

    interface Persistence extends BasePersistence<UserInfo> {

        void saveUserInfo(UserInfo userInfo);
    }

    interface SystemParamHelper extends BasePresenter {

        /**
         * The request parameter here is typed as plain Object, unlike the other two groups, so
         * callers get no type checking on it.
         */
        Object getSystemParamRequestParam();

        void listenSystemParamRequestParam();

        void unlistenSystemParamRequestParam();
    }

    interface SystemParamView {

        void onSystemParamSuccess(SystemParam systemParam);
    }

    interface SystemParamPersistence extends BasePersistence<SystemParam> {

        void saveSystemParam(SystemParam systemParam);
    }

    interface DiscountInformationHelper extends BasePresenter {

        DiscountInfoParam getDiscountInfoParam();

        void listenDiscountInfoParam();

        void unListenDiscountInfoParam();
    }

    interface DiscountInformationView {

        void onDiscountInformationSuccess(DiscountInformation discountInformation);
    }

    interface DiscountInformationPersistence extends BasePersistence<DiscountInformation> {

        void saveDiscountInformation(DiscountInformation discountInformation);
    }
}
