/*
 * Defines the contract between a school pay-info screen, its presenter and its data source. The
 * View gets results from two requests, a list request and a status request, each with its own
 * success and failure callback. The Presenter holds two query parameter objects, adds and removes
 * listeners on each, and starts both requests. Persistence supplies lists of SchoolPayInfo.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg;

import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.SchoolPayStatusParam;
import com.oblavo.lady.entities.request.SchoolVedioParam;
import com.oblavo.lady.entities.response.SchoolPayInfo;

import java.util.List;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface PayFreeContacts {
    interface View extends BaseView<Presenter>{
        void initViews();

        void initDatas();

        /**
         * Gets the typed list from the pay-info request. onRequestFailed is the failure path and
         * takes only a message.
         */
        void onRequestSuccess(List<SchoolPayInfo> responseObj);

        void onRequestFailed(String msg);

        /**
         * Status results arrive as a raw ServerResponse rather than a typed list.
         * onRequestStatusFailed is the matching failure path.
         */
        void onRequestStatusSuccess(ServerResponse responseObj);

        void onRequestStatusFailed(String message);
    }

    interface Presenter extends BasePresenter{
        /**
         * 添加对model的监听
         */
        void listenSchoolParam();

        /**
         * 取消对model的监听
         */
        void unListenSchoolParam();

        /**
         * Counterpart of listenSchoolParam for the pay-status parameter. It is undone by
         * unListenSchoolPayStatusParam.
         */
        void listenSchoolPayStatusParam();

        void unListenSchoolPayStatusParam();
        /**
         *
         * @return 获取查询条件
         */
        SchoolVedioParam getSchoolVedioParam();

        SchoolPayStatusParam getSchoolPayStatusParam();
        /**
         *
         * @return 获取提供数据的supplier
         */
        Persistence getPersistence();

       void getSchoolPayStatusInfo();

        void getSchoolInfo();
    }

    /**
     * Parameterised on List of SchoolPayInfo, the same type that View.onRequestSuccess receives.
     */
    interface Persistence extends BasePersistence<List<SchoolPayInfo>>{

    }
}
