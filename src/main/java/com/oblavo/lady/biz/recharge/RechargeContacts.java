/*
 * Declares the contract for the recharge screen. It has a View that receives prepay order results,
 * a Presenter that owns the RechargeParam and starts or stops listening for it, and a Persistence
 * for PrepayOrderInfo.
 */
package com.oblavo.lady.biz.recharge;

import com.oblavo.lady.entities.request.RechargeParam;
import com.oblavo.lady.entities.response.PrepayOrderInfo;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface RechargeContacts {

    interface View extends BaseView<Presenter> {
        void sendPayRequest(int payType);

        void initViews();

        void gotoPayActivity(PrepayOrderInfo pInfo);

        void onPrepayOrderInfoSuccess(PrepayOrderInfo pInfo);

        void onPrepayOrderInfoFailed(String message);
    }

    interface Presenter extends BasePresenter {

        Persistence getPersistence();

        RechargeParam getRechargeParam();

        /**
         * Callers pair each call with unListenRechargeParam.
         */
        void listenRechargeParam();

        void unListenRechargeParam();
    }

    interface Persistence extends BasePersistence<PrepayOrderInfo> {

        void savePrepayOrderInfo(PrepayOrderInfo pInfo);

    }

}
