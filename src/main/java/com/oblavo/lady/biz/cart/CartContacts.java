/*
 * Declares the cart screen's contracts as nested interfaces. A presenter fetches the goods-wrapper
 * list from a list parameter. A view receives the success or failure result and redraws its parts.
 * A persistence stores the fetched list. Separate helper, view and persistence groups cover
 * editing and deleting one wrapper, each with listen and unlisten methods for its own request
 * parameter. Only the types passed between the parts are fixed here, not the order of calls.
 */
package com.oblavo.lady.biz.cart;

import com.oblavo.lady.entities.request.GoodsWrapperDeleteParam;
import com.oblavo.lady.entities.request.GoodsWrapperEditParam;
import com.oblavo.lady.entities.request.GoodsWrapperListParam;
import com.oblavo.lady.entities.response.GoodsWrapper;

import java.util.ArrayList;
import java.util.List;

import java8.util.Optional;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface CartContacts {

    interface Presenter extends BasePresenter {

        void fetchGoodsWrapperList(GoodsWrapperListParam param);
        /**
         * Listening and unlistening are declared as a pair, so an implementation must provide both
         * the start and the stop of observing the list parameter.
         */
        void listenGoodsWrapperListParam();
        void unListenGoodsWrapperListParam();

        GoodsWrapperListParam getGoodsWrapperListParam();

        Persistence getPersistence();
    }

    interface View extends BaseView<Presenter> {
        void onFetchListSuccess(ArrayList<GoodsWrapper> list);
        void onFetchListFailed(String msg);

        void updateUi();
        void initViews();
        void updateBottom();

        /**
         * Uses the java8.util backport of Optional, so a missing price can be returned without
         * null.
         */
        Optional<String> getPriceFromSelectedWrappers();
        void gotoBack();

        void deleteGoodsWrapper(GoodsWrapper mGoodsWrapper);
        void editGoodsWrapper(GoodsWrapper mGoodsWrapper);
    }

    /**
     * Typed on List of GoodsWrapper, while saving takes the narrower ArrayList.
     */
    interface Persistence extends BasePersistence<List<GoodsWrapper>> {
        void saveGoodsWrapperList(ArrayList<GoodsWrapper> goodsWrapperList);
    }

    interface WrapperEditHelper extends BasePresenter {
        WrapperEditPersistence getPersistence();
        GoodsWrapperEditParam getGoodsWrapperEditParam();
        WrapperEditView getWrapperEditView();
        void listenWrapperEditParam();
        void unListenWrapperEditParam();
        void setUpAgera();
    }

    interface WrapperEditView {
        void onWrapperEditSuccess(GoodsWrapper goodsWrapper);
        void onWrapperEditFailed(String msg);
    }

    interface WrapperEditPersistence extends BasePersistence<List<GoodsWrapper>> {
        void saveGoodsWrapper(GoodsWrapper goodsWrapper);
    }

    interface WrapperDeleteHelper extends BasePresenter {
        void listenWrapperDeleteParam();
        void unListenWrapperDeleteParam();
        GoodsWrapperDeleteParam getGoodsWrapperDeleteParam();
        WrapperDeleteView getWrapperEditView();
        WrapperDeletePersistence getPersistence();
    }

    interface WrapperDeleteView {
        /**
         * Success carries the response data together with the id of the wrapper that was deleted.
         */
        void onWrapperDeleteSuccess(String data, String goodsWrapperId);
        void onWrapperDeleteFailed(String msg);
    }

    /**
     * Unlike the list and edit persistences, this one holds a String result rather than wrappers.
     */
    interface WrapperDeletePersistence extends BasePersistence<String> {
        void saveGoodsWrapperDeleteResult(String data);
    }

}
