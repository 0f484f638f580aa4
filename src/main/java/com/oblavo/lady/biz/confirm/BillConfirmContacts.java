/*
 * Declares the contracts between the order confirmation screen, its presenter and three helpers
 * that commit the order, pay for it and fetch the postage fee. Each helper has listen and unListen
 * methods that start and stop watching its request parameter, plus a getter for that parameter.
 * Each also has a getter for view callbacks that receive a result or a failure message, and a
 * getter for a persistence type that saves the result. The commit helper also has a direct commit
 * method. The View extends MyBalanceView as well, and its sendPayRequest takes a committed order
 * and a pay type.
 */
package com.oblavo.lady.biz.confirm;

import com.oblavo.lady.entities.request.GoodsPostageFeeParam;
import com.oblavo.lady.entities.request.GoodsWrapperCommitParam;
import com.oblavo.lady.entities.request.GoodsWrapperPayParam;
import com.oblavo.lady.entities.response.GoodsOrder;
import com.oblavo.lady.entities.response.PrepayOrderInfo;

import java.util.List;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

/**
 * 确认订单：提交订单、邮费、支付
 */
public interface BillConfirmContacts {

    interface View extends BaseView<Presenter>, MyBalanceView {
        void initViews();

        /**
         * payType is a plain int; which values mean which payment method is decided by the code
         * that implements and calls this method.
         */
        void sendPayRequest(GoodsOrder order, int payType);

        void gotoPayActivity(PrepayOrderInfo prepayOrderInfo);
    }

    interface Presenter extends BasePresenter {
    }

    interface CommitHelper extends BasePresenter {
        void listenGoodsWrapperCommitParam();

        void unListenGoodsWrapperCommitParam();

        void commitGoodsWrapperList(GoodsWrapperCommitParam param);

        GoodsWrapperCommitParam getGoodsWrapperCommitParam();

        CommitView getCommitView();

        CommitPersistence getPersistence();
    }

    interface CommitView {
        void onCommitSuccess(GoodsOrder goodsOrder);

        void onCommitFailed(String msg);
    }

    /**
     * Each persistence type is declared over a list of results, while its save method takes a
     * single item, for example List<GoodsOrder> with saveGoodsOrder(GoodsOrder).
     */
    interface CommitPersistence extends BasePersistence<List<GoodsOrder>> {
        void saveGoodsOrder(GoodsOrder order);
    }

    interface WrapperPayHelper extends BasePresenter {
        void listenOrderPayParam();

        void unListenOrderPayParam();

        GoodsWrapperPayParam getGoodsWrapperPayParam();

        WrapperPayView getOrderPayView();

        WrapperPayPersistence getPersistence();
    }

    interface WrapperPayView {
        void onOrderPaySuccess(PrepayOrderInfo prepayOrderInfo);

        void onOrderPayFailed(String msg);
    }

    interface WrapperPayPersistence extends BasePersistence<List<PrepayOrderInfo>> {
        void savePrepayOrderInfo(PrepayOrderInfo orderInfo);
    }

    interface PostageFeeHelper extends BasePresenter {
        void listenGoodsPostageFeeParam();

        void unListenGoodsPostageFeeParam();

        GoodsPostageFeeParam getGoodsPostageFeeParam();

        PostageFeePayView getPostageFeePayView();

        PostageFeePersistence getPersistence();
    }

    interface PostageFeePayView {
        void onPostageFeeSuccess(String postage);

        void onPostageFeeFailed(String msg);
    }

    interface PostageFeePersistence extends BasePersistence<List<String>> {
        void savePostageFee(String postage);
    }
}
