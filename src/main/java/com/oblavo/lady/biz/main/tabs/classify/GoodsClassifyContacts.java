/*
 * Defines the contract for a goods classification screen: a Presenter that loads classify and
 * kinds data, a View that shows it, and two stores, each bound to one response entity. The View
 * receives its presenter through setGoodsClassifyPresenter or setGoodsKindsPresenter. Results come
 * back through paired success and failure callbacks, one pair for each data kind. Listening on
 * request parameters is started and stopped by matching listen and unListen methods.
 */
package com.oblavo.lady.biz.main.tabs.classify;

import com.oblavo.lady.entities.request.GoodsKindsParam;
import com.oblavo.lady.entities.response.GoodsClassifyInfo;
import com.oblavo.lady.entities.response.GoodsKindsInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface GoodsClassifyContacts {
    interface Presenter extends BasePresenter {

        /***
         * 获取商品种类信息
         */
        void getGoodsClassifyInfo();

        void getGoodsKindsInfo();

        /**
         * 监听商品种类请求更新
         */
        void listenGoodsClassifyParam();

        /**
         * 停止监听商品种类请求更新
         */
        void unListenGoodsClassifyParam();

        /**
         * 监听商品分类请求更新
         */
        void listenGoodsKindsParam();

        /**
         * 停止监听商品分类请求更新
         */
        void unListenGoodsKindsParam();

        ClassifyPersistence getClassifyPersistence();

        KindsPersistence getKindsPersistence();

        /**
         * Only the kinds side exposes its request parameter object; there is no matching getter
         * for classify requests.
         */
        GoodsKindsParam getGoodKindsParam();
    }

    interface View extends BaseView<Presenter> {

        void initViews();

        void initDatas();

        void onRequestGoodsClassifyFailed(String errorMsg);

        /**
         * Carries the same ArrayList<GoodsClassifyInfo> type that
         * ClassifyPersistence.saveGoodsClassifyInfo accepts.
         */
        void onRequestGoodsClassifySuccess(ArrayList<GoodsClassifyInfo> data);

        void onRequestGoodsKindsFailed(String errorMsg);

        void onRequestGoodsKindsSuccess(ArrayList<GoodsKindsInfo> data);

        /**
         * 设置商品种类Presenter
         */
        void setGoodsClassifyPresenter(Presenter presenter);

        /**
         * 设置商品分类Presenter
         */
        void setGoodsKindsPresenter(Presenter presenter);

        void gotoCart();

        void gotoGoodsSearch();
    }

    interface ClassifyPersistence extends BasePersistence<GoodsClassifyInfo> {

        void saveGoodsClassifyInfo(ArrayList<GoodsClassifyInfo> data);
    }

    interface KindsPersistence extends BasePersistence<GoodsKindsInfo> {

        void saveGoodsKindsInfo(ArrayList<GoodsKindsInfo> data);
    }
}
