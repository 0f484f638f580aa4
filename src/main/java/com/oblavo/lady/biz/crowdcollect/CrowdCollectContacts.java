/*
 * Declares the contract for the crowd-collect feature: the presenter starts list loading and
 * manages listening, the view shows the loaded list or a failure message, and the persistence
 * stores a fetched list.
 */
package com.oblavo.lady.biz.crowdcollect;

import com.oblavo.lady.entities.request.CrowdListParam;
import com.oblavo.lady.entities.response.CrowdInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface CrowdCollectContacts {
    interface Presenter extends BasePresenter{
        void getCrowdListInfo();
        Persistence getPersistence();
        /**
         * listenCrowdParam and unListenCrowdParam are meant to be called as a pair, starting and
         * stopping delivery of load results.
         */
        void listenCrowdParam();
        void unListenCrowdParam();
        CrowdListParam getCrowdListParam();
    }
    interface View extends BaseView<CrowdCollectContacts.Presenter>{
        void initDatas();
        void initViews();
        void onRequestSuccess(ArrayList<CrowdInfo> crowdInfos);
        /**
         * Receives a human-readable failure message, not an exception.
         */
        void onRequestFailed(String failed);
    }
    interface Persistence extends BasePersistence<CrowdInfo>{
        void saveCrowdInfo(ArrayList<CrowdInfo> crowdInfos);
    }
}
