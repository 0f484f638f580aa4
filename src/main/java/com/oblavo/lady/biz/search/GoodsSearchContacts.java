/*
 * Pairs the view and presenter roles of the goods search screen, each extending the shared base
 * view and presenter types.
 */
package com.oblavo.lady.biz.search;

import java.util.ArrayList;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface GoodsSearchContacts {
    interface View extends BaseView<Presenter> {

        void initViews();

        void saveSearchData();

        void clearSearchData();

        void initDatas();

        void goToSearchAction();
    }

    interface Presenter extends BasePresenter {

        void saveDiffData(String text);

        ArrayList<String> getSearchHistory();

    }
}
