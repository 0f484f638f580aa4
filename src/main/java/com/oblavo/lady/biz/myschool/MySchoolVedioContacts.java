/*
 * Declares the contract tying a view, a presenter and a SchoolPayInfo cache together. The view
 * receives results through onRequestSuccess or onRequestFailed, and the presenter exposes its
 * persistence and MineSchoolParam.
 */
package com.oblavo.lady.biz.myschool;

import com.oblavo.lady.entities.request.MineSchoolParam;
import com.oblavo.lady.entities.response.SchoolPayInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface MySchoolVedioContacts {
    interface View extends BaseView<Presenter> {

        void initDatas();

        void initViews();

        void onRequestSuccess(ArrayList<SchoolPayInfo> schoolPayInfoArrayList);

        void onRequestFailed(String message);
    }

    interface Presenter extends BasePresenter {

        void getSchoolCollectInfo();

        void listenSchoolVedioCollectParam();

        void unListenSchoolVedioCollectParam();

        Persistence getPersistence();

        MineSchoolParam getMineSchoolParam();
    }

    /**
     * Adds a whole-list save to the base persistence, typed to SchoolPayInfo.
     */
    interface Persistence extends BasePersistence<SchoolPayInfo> {
        /**
         * 缓存我的课程信息
         *
         * @param schoolPayInfos 要缓存的课程列表
         */
        void saveMineSchoolInfo(ArrayList<SchoolPayInfo> schoolPayInfos);
    }

}
