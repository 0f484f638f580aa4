/*
 * Declares the view, presenter and persistence roles of the crowd screen. The presenter loads
 * crowd lists for a CrowdListParam, reports success or an error message to the view, and can save
 * lists through the persistence. Callers can subscribe to parameter-driven loads with
 * listenCrowdParam and stop them with unListenCrowdParam.
 */
package com.oblavo.lady.biz.main.tabs.crowd;

import com.oblavo.lady.entities.request.CrowdListParam;
import com.oblavo.lady.entities.response.CrowdInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface CrowdContacts {

    interface View extends BaseView<Presenter> {
        void initViews();

        void initDatas();

        void onRequestSuccess(ArrayList<CrowdInfo> crowdInfos);

        void onRequestFailed(String errorMessage);
    }

    interface Presenter extends BasePresenter {

        void getCrowdListInfo();

        void listenCrowdParam();

        void unListenCrowdParam();

        CrowdListParam getCrowdListParam();

        Persistence getPersistence();
    }

    interface Persistence extends BasePersistence<CrowdInfo> {
        void saveCrowdInfo(ArrayList<CrowdInfo> crowdInfos);
    }
}
