/*
 * Declares the three roles of the balance-detail feature: a view that receives loaded pages or an
 * error message, a presenter that exposes the shared request param and switches observation on and
 * off, and a persistence that stores a list.
 */
package com.oblavo.lady.biz.walletdetail;

import com.oblavo.lady.entities.request.BalanceListParam;
import com.oblavo.lady.entities.response.BalanceListItemInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

/**
 * Interface of Detail-list activity
 */
public interface DetailListContacts {

    /**
     * interacts with {@link android.app.Activity}
     */
    interface BalanceListView extends BaseView<BalanceListHelper> {

        void initViews();
        /**
         * Called on the UI thread with each successfully loaded page.
         */
        void onBalanceListSuccess(ArrayList<BalanceListItemInfo> balanceListItemInfos);
        void onBalanceListFailed(String message);
    }


    /**
     * intermediate between {@link DetailListSupplier} with {@link BalanceListView}.
     */
    interface BalanceListHelper extends BasePresenter {

        /**
         * Starts observing the loader; in the presenter this triggers a fetch with the current
         * param.
         */
        void listenBalanceListParam();

        /**
         * Must follow each listen, since a listen after an unlisten is what starts the next fetch.
         */
        void unListenBalanceListParam();

        /**
         * Returns the live param object, so field changes apply to the next fetch.
         */
        BalanceListParam getBalanceListParam();

        BalanceListPersistence getPersistence();
    }


    /**
     * Deals with lists of {@link BalanceListItemInfo}
     */
    interface BalanceListPersistence extends BasePersistence<ArrayList<BalanceListItemInfo>> {

        void saveBalanceList(ArrayList<BalanceListItemInfo> balanceListItemInfos);
    }

}
