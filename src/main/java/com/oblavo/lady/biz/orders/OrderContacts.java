/*
 * Groups the contracts for the order screens. A View starts cancel, confirm, evaluate and
 * logistics lookup on a GoodsOrderDetail and receives success or failure callbacks for each. A
 * list Presenter goes with a Persistence that stores the fetched order list. Three action
 * presenters each expose the request parameter they send. Each presenter pairs a listen method
 * with an unListen method, and the View receives the action presenters through setters.
 */
package com.oblavo.lady.biz.orders;

import com.oblavo.lady.entities.ServerResponse;
import com.oblavo.lady.entities.request.OrderConfirmParam;
import com.oblavo.lady.entities.request.OrderEvaluateParam;
import com.oblavo.lady.entities.request.OrderListParam;
import com.oblavo.lady.entities.response.GoodsOrderDetail;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface OrderContacts {

    interface Presenter extends BasePresenter {
        void listenOrderListParam();

        void unListenOrderListParam();

        OrderListParam getOrderListParam();

        /**
         * Narrows the return type of the getPersistence inherited from BasePresenter to this
         * file's Persistence, so callers can reach saveOrderList without a cast.
         */
        @Override
        Persistence getPersistence();
    }

    interface View extends BaseView<Presenter> {
        void goBack();
        void orderCancel(GoodsOrderDetail orderDetail);
        void orderConfirm(GoodsOrderDetail orderDetail);
        /**
         * Evaluation is the only action that takes a free-text desc along with the order.
         */
        void orderEvaluate(GoodsOrderDetail orderDetail,String desc);
        void orderSearchWuLiu(GoodsOrderDetail orderDetail);
        void gotoConfirmActivity(GoodsOrderDetail orderDetail);
        void showLoadingDialog();

        void initViews();
        void onOrderCancelSuccess(ServerResponse response);
        void onOrderCancelFailed(String errorInfo);
        void onOrderConfirmSuccess(ServerResponse response);
        void onOrderConfirmFailed(String errorInfo);
        void onOrderEvaluateSuccess(ServerResponse response);
        void onOrderEvaluateFailed(String errorInfo);
        /**
         * The setters accept the presenter interfaces, but the getters below are typed as the
         * helper classes, so code that uses the getters works against those classes rather than
         * the interfaces.
         */
        void setOrderCancelPresenter(OrderContacts.OrderCancelPresenter cancelPresenter);
        void setOrderConfirmPresenter(OrderContacts.OrderConfirmPresenter confirmPresenter);
        void setOrderEvaluatePresenter(OrderContacts.OrderEvaluatePresenter evaluatePresenter);

        OrderCancelHelper getOrderCancelPresenter();
        OrderConfirmHelper getOrderConfirmPresenter();
        OrderEvaluateHelper getOrderEvaluatePresenter();

        void dismissLoadingDialog();
        void onOrderListFetchSuccess(ArrayList<GoodsOrderDetail> goodsOrderDetails);

        void onOrderListFetchFailed(String errorInfo);
    }

    /**
     * The type argument fixes the stored data as an ArrayList of GoodsOrderDetail; saveOrderList
     * replaces it with a whole list at once.
     */
    interface Persistence extends BasePersistence<ArrayList<GoodsOrderDetail>> {
        void saveOrderList(ArrayList<GoodsOrderDetail> orderLists);
    }

    interface OrderCancelPresenter extends BasePresenter{
        void listenOrderCancelParam();
        void unListenOrderCancelParam();
        /**
         * Cancel and confirm both use OrderConfirmParam as their request parameter, while
         * evaluation has its own OrderEvaluateParam.
         */
        OrderConfirmParam getOrderCancelParam();
    }

    interface OrderConfirmPresenter extends BasePresenter{

        void listenOrderConfirmParam();
        void unListenOrderConfirmParam();
        OrderConfirmParam getOrderConfirmParam();
    }
    interface OrderEvaluatePresenter extends BasePresenter{
        void listenOrderEvaluateParam();
        void unListenOrderEvaluateParam();
        OrderEvaluateParam getOrderEvaluateParam();
    }
}
