/*
 * Declares the contract between the video-detail screen and its presenter. The View receives the
 * results of a pay-info request and of a collect request, and the Presenter starts those requests,
 * adds or removes observers of their results, and exposes the parameter objects they send.
 * Persistence fixes the stored type to SchoolPayInfo.
 */
package com.oblavo.lady.biz.main.tabs.school.detail;

import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.SchoolPayStatusParam;
import com.oblavo.lady.entities.request.SchoolVedioCollectParam;
import com.oblavo.lady.entities.response.SchoolPayInfo;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface SchoolVedioDetailContacts {

  interface View extends BaseView<Presenter> {
    void initViews();

    void initDatas();

    void onRequestFailed(String msg);

    void onRequestSuccess(SchoolPayInfo result);

    void setCollectPresenter(SchoolVedioCollectHelper collectHelper);

    void onRequestCollectFailed(String message);

    void onRequestCollectSuccess(ServerResponse result);

    void collectSchoolVedio();

    SchoolVedioCollectHelper getSchoolVedioCollectHelper();
  }

  interface Presenter extends BasePresenter {
    void getSchoolVedioDetailInfo();

    /**
     * Paired with unListenSchoolVedioDetailParam; in SchoolVedioDetailPresenter these add and
     * remove the presenter as an observer of its load repository.
     */
    void listenSchoolVedioDetailParam();

    void unListenSchoolVedioDetailParam();

    Persistence getPersistence();

    /**
     * In SchoolVedioDetailPresenter this is the same object that getSchoolVedioDetailInfo sends,
     * so fields set on it apply to the next request.
     */
    SchoolPayStatusParam getSchoolPayStatusParam();

    void collectSchoolVedio();

    void listenCollectParam();

    void unListenCollectParam();

    SchoolVedioCollectParam getSchoolVedioCollectParam();

  }

  interface Persistence extends BasePersistence<SchoolPayInfo>{}
}
