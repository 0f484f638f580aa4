/*
 * Declares the message list's contracts: the view gets a loaded push-message list or an error
 * string and opens details, the helper starts and stops listening and exposes the request
 * parameters and persistence, and the persistence saves a message list.
 */
package com.oblavo.lady.biz.message;

import com.oblavo.lady.entities.request.JPushMsgListParam;
import com.oblavo.lady.entities.response.JPushMsg;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface MessageListContacts {

    interface MessageListView extends BaseView<MsgListHelper> {
        void initViews();

        void onJPushMsgListSuccess(ArrayList<JPushMsg> msgList);

        void onJPushMsgListFailed(String error);

        void gotoMessageDetailActivity(JPushMsg jPushMsg);
    }

    interface MsgListHelper extends BasePresenter {
        /**
         * Meant to be paired with unListenJPushMsgListParam, so that each registration is later
         * removed.
         */
        void listenJPushMsgListParam();

        void unListenJPushMsgListParam();

        JPushMsgListParam getJPushMsgListParam();

        MsgListPersistence getPersistence();
    }

    interface MsgListPersistence extends BasePersistence<ArrayList<JPushMsg>> {
        void saveJPushMsgList(ArrayList<JPushMsg> msgList);
    }

}
