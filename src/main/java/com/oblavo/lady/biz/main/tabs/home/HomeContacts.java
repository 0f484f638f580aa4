/*
 * Defines the home tab's view–presenter–storage contract. The View builds its screen and receives
 * request outcomes, and the Presenter loads home data and starts or stops listening for it. The
 * Persistence stores the loaded HomeInfo, and the presenter hands it out through getPersistence.
 */
package com.oblavo.lady.biz.main.tabs.home;

import com.oblavo.lady.entities.response.HomeInfo;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

/**
 * Home page contact interface.
 */
public interface HomeContacts {

    /**
     * onRequestSuccess receives the loaded HomeInfo and onRequestFailed receives an error message;
     * gotoDetail takes an item id.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 初始化数据
         */
        void initDatas();

        /**
         * 初始化view
         */
        void initViews();

        /**
         * 跳转详情页面
         */
        void gotoDetail(String id);

        /**
         * 请求数据成功
         */
        void onRequestSuccess(HomeInfo homeBean);

        /**
         * 请求数据失败
         */
        void onRequestFailed(String msg);

    }

    /**
     * listenHomeParam and unListenHomeParam are a pair; a listener added by one should be removed
     * by the other.
     */
    interface Presenter extends BasePresenter {

        Persistence getPersistence();

        /**
         * 获取数据
         */
        void getHomeInfo();

        /**
         * 开始监听数据
         */
        void listenHomeParam();

        /**
         * 取消监听数据
         */
        void unListenHomeParam();
    }

    /**
     * Typed on HomeInfo through BasePersistence; saveBasicHomeInfo stores one loaded HomeInfo.
     */
    interface Persistence extends BasePersistence<HomeInfo> {

        void saveBasicHomeInfo(HomeInfo homeBean);

    }

}
