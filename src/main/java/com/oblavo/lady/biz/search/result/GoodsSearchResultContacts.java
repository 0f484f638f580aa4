/*
 * Declares the contract between the search result screen and its presenter. The view receives
 * either the fetched list of GoodsKindsInfo or a failure message. The presenter starts a search,
 * turns listening for results on and off, and exposes the current search parameters. The
 * persistence part stores a fetched list.
 */
package com.oblavo.lady.biz.search.result;

import com.oblavo.lady.entities.request.GoodsKindsParam;
import com.oblavo.lady.entities.response.GoodsKindsInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 *
 * 展示页面的具体功能
 */

public interface GoodsSearchResultContacts {
    interface View extends BaseView<Presenter> {

        void onRequestGoodsSearchSuccess(ArrayList<GoodsKindsInfo> goodsKindsInfo);

        void onRequestGoodsSearchFailed(String message);

        void setPresenter(Presenter presenter);

        void initDatas();

        void initViews();
    }

    interface Presenter extends BasePresenter {

        void getGoodsSearchInfo();

        void listenGoodsSearchParam();

        void unListenGoodsSearchParam();

        /**
         * In the shown presenter this is the same object that getGoodsSearchInfo pushes into the
         * repository, so changes made to it take part in the next search.
         */
        GoodsKindsParam getGoodSearchParam();

        BasePersistence getPersistence();
    }

    interface Persistence extends BasePersistence<GoodsKindsInfo>{

        void saveGoodsSearchInfo(ArrayList<GoodsKindsInfo> goodsSearchInfos);
    }
}
