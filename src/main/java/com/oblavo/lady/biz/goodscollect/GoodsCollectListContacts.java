/*
 * Declares the contract for the favourite goods list. The view receives a list of goods kinds or a
 * failure message, the presenter fetches data and watches a request parameter, and the persistence
 * saves the fetched list.
 */
package com.oblavo.lady.biz.goodscollect;

import com.oblavo.lady.entities.request.GoodsCollectListParam;
import com.oblavo.lady.entities.response.GoodsKindsInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

/**
 * 我收藏的商品
 */
public interface GoodsCollectListContacts {

    interface View extends BaseView<Presenter> {
        void initViews();

        void initDatas();

        void onRequestGoodsCollectSuccess(ArrayList<GoodsKindsInfo> goodsKindsInfos);

        void onRequestGoodsCollectFailed(String message);
    }

    interface Presenter extends BasePresenter {
        void getGoodsCollectInfo();

        void listenGoodsCollectParam();

        void unListenGoodsCollectParam();

        GoodsCollectListParam getGoodsCollectListParam();
    }

    /**
     * Declared over a single GoodsKindsInfo, although saveGoodsCollectInfo takes a whole list.
     */
    interface Persistence extends BasePersistence<GoodsKindsInfo> {
        void saveGoodsCollectInfo(ArrayList<GoodsKindsInfo> goodsKindsInfos);
    }
}
