/*
 * Declares the contracts for a view, presenter and persistence trio built around a list of
 * SchoolPayInfo records. The presenter fetches the list and hands the view either the records
 * through onRequestSuccess or an error text through onRequestFailed, while persistence stores a
 * whole list at once.
 */
package com.oblavo.lady.biz.schoolcollect;

import com.oblavo.lady.entities.request.MineSchoolParam;
import com.oblavo.lady.entities.response.SchoolPayInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface MineSchoolCollectContacts {
    public interface View extends BaseView<Presenter>{
        void initDatas();
        void initViews();
        void onRequestSuccess(ArrayList<SchoolPayInfo> data);
        void onRequestFailed(String errorMsg);
    }
    public interface Presenter extends BasePresenter{
        void getSchoolCollectInfo();
        Persistence getPersistence();
        MineSchoolParam getMineSchoolParam();
        /**
         * Declared as a matching pair, so a registration made by the first call can be undone by
         * the second.
         */
        void listenSchoolVedioCollectParam();
        void unListenSchoolVedioCollectParam();
    }
    public interface Persistence extends BasePersistence<SchoolPayInfo> {
        void saveMineSchoolInfo(ArrayList<SchoolPayInfo> data);
    }
}
