/*
 * Declares the contract for the crowd detail screen. The View receives success and failure
 * callbacks both for loading the detail and for the collect request. The Presenter supplies the
 * request parameters and pairs of listen and unlisten methods. Persistence is the storage type for
 * CrowdDetailInfo.
 */
package com.oblavo.lady.biz.main.tabs.crowd.detail;

import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.CrowdCollectParam;
import com.oblavo.lady.entities.request.CrowdDetailParam;
import com.oblavo.lady.entities.response.CrowdDetailInfo;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface CrowdDetailContacts {

    interface View extends BaseView<Presenter> {
        void initViews();

        void initDatas();

        /**
         * 获取众筹详细信息的成功回调，子类应在该方法更新view
         */
        void onRequestCrowdSuccess(CrowdDetailInfo info);

        /**
         * 获取众筹详细信息失败后的回调，子类应在该方法弹出错误提示
         */
        void onRequestCrowdFailed(String message);

        /**
         * 获取收藏状态成功后的回调
         */
        void onRequestCollectSuccess(ServerResponse response);

        /**
         * 获取收藏状态失败后的回调
         */
        void onRequestCollectFailed(String status);

        /**
         * 进行收藏请求
         */
        void collectCrowd();

        /**
         * 获取收藏Presenter
         */
        CrowdCollectPresenter getCollectPresenter();

        /**
         * Pairs with getCollectPresenter; the view keeps a separate CrowdCollectPresenter for
         * collect requests.
         */
        void setCollectPresenter(CrowdCollectPresenter presenter);
    }

    interface Presenter extends BasePresenter {
        /**
         * Gives the parameter object that describes which crowd detail to request.
         */
        CrowdDetailParam getCrowdDetailParam();

        /**
         * 监听众筹详情
         */
        void listenCrowdDetailParam();

        /**
         * 解除对众筹详情的绑定
         */
        void unListenCrowdDetailParam();
        /**
         * 监听收藏状态
         */
        void listenCollectParam();

        /**
         * 解除对收藏状态的绑定
         */
        void unListenCollectParam();


        /**
         * Starts a detail load; the View's onRequestCrowdSuccess and onRequestCrowdFailed are the
         * declared outlets for its outcome.
         */
        void getCrowdDetailInfo();

        /**
         * 获得收藏请求的Param
         */
        CrowdCollectParam getCrowdCollectParam();

        /**
         * Exposes the storage side, typed to the Persistence interface declared below.
         */
        CrowdDetailContacts.Persistence getPersistence();

        /**
         * 进行收藏请求
         */
        void collectCrowd();
    }

    /**
     * Adds nothing to BasePersistence beyond fixing its type to CrowdDetailInfo;
     * CrowdDetailSupplier implements it.
     */
    interface Persistence extends BasePersistence<CrowdDetailInfo> {

    }

}
