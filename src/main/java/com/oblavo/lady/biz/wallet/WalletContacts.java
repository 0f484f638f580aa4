/*
 * Groups the contracts for the wallet balance screen. The view shows a balance and reports whether
 * loading it succeeded or failed. The helper exposes persistence and starts or stops listening for
 * the balance request parameter. The persistence stores the balance as a String.
 */
package com.oblavo.lady.biz.wallet;

import com.oblavo.lady.entities.request.MyBalanceParam;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface WalletContacts {

    interface BalanceView extends BaseView<BalanceHelper> {
        void initViews();

        void gotoInComeDetail();

        void updateBalance(String balance);


        void onMyBalanceSuccess(String s);

        void onMyBalanceFailed(String throwable);
    }

    interface BalanceHelper extends BasePresenter {
        BalancePersistence getPersistence();


        void listenMyBalanceParam();

        void unListenMyBalanceParam();

        MyBalanceParam getMyBalanceParam();
    }

    interface BalancePersistence extends BasePersistence<String> {
        void saveMyBalance(String myBalance);
    }
}
