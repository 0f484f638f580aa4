/*
 * Declares the view, presenter and persistence contracts for the school tab. The View takes a
 * SchoolInfo on success or a message string on failure. The Presenter offers the fetch, a
 * listen/unListen pair for school parameters and access to its Persistence, which is typed to
 * SchoolInfo.
 */
package com.oblavo.lady.biz.main.tabs.school;

import com.oblavo.lady.entities.response.SchoolInfo;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface SchoolContacts {

    interface View extends BaseView<Presenter>{


        void initDatas();

        void initViews();


        void onRequestSuccess(SchoolInfo schoolInfo);

        void onRequestFailed(String msg);


    }


    interface Presenter extends BasePresenter {

        void getSchoolInfo();


        /**
         * Meant to be paired with unListenSchoolParam below.
         */
        void listenSchoolParam();

        void unListenSchoolParam();

        /**
         * Returns the SchoolInfo store, so callers can reach persistence only through the
         * presenter.
         */
        Persistence getPersistence();


    }


    interface Persistence extends BasePersistence<SchoolInfo> {


    }

}
