/*
 * Declares the goods detail screen as three collaborating roles. The View displays results and
 * holds two separate presenters, one for collecting goods and one for adding them to the cart. The
 * Presenter holds the request parameters and issues the goods, collect and add-to-cart requests.
 * Persistence stores fetched GoodsInfo lists.
 */
package com.oblavo.lady.biz.goodsdetail;

import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.CollecParam;
import com.oblavo.lady.entities.request.GoodsParam;
import com.oblavo.lady.entities.request.GoodsWrapperAddParam;
import com.oblavo.lady.entities.response.GoodsInfo;
import com.oblavo.lady.entities.response.GoodsWrapper;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface GoodsDetailContacts {
    interface View extends BaseView<GoodsDetailContacts.Presenter> {

        void initDatas();

        void initViews();

        void collectGoods();

        void addGoodsToCart();

        GoodsCollectPresenter getCollectPresenter();

        GoodsAddCartPresenter getGoodsAddPresenter();

        void setCollectPresenter(GoodsCollectPresenter presenter);

        void setGoodsAddPresenter(GoodsAddCartPresenter presenter);

        /**
         * Each request reports back through a success callback and a failed callback, and a
         * failure carries only a message string.
         */
        void onRequestGoodsSuccess(ArrayList<GoodsInfo> goodsInfo);

        void onRequestGoodsFailed(String errMsg);

        void onRequestCollectSuccess(ServerResponse serverResponse);

        void onRequestCollectFailed(String errMsg);

        void onRequestGoodsAddSuccess(GoodsWrapper goodsWrapper);

        void onRequestGoodsAddFailed(String errMsg);
    }

    interface Presenter extends BasePresenter {

        GoodsDetailContacts.Persistence getPersistence();

        GoodsParam getGoodsParam();

        CollecParam getGoodsCollectParam();

        GoodsWrapperAddParam getGoodsAddParam();

        /**
         * Every listen method below has a matching unListen method, one pair for each of the three
         * parameter objects.
         */
        void listenGoodsParam();

        void getGoodsInfo();

        void listenCollectParam();

        void listenGoodsAddParam();

        void addGoodsCart();

        void collectGoods();

        void unListenGoodsParam();

        void unListenCollectParam();

        void unListenGoodsAddParam();
    }

    interface Persistence extends BasePersistence<GoodsInfo> {
        void saveGoodsInfo(ArrayList<GoodsInfo> goodsInfo);
    }
}
