/*
 * Declares the contracts for the message detail screen: a detail helper that supplies the detail
 * request, saves results through its persistence, and is told to start and stop listening for that
 * request. A view receives the detail result or failure text. A separate read-status helper and
 * its view report the outcome of marking a message as read. The listen and unListen methods come
 * in pairs for both helpers.
 */
package com.oblavo.lady.biz.messagedetail;

import com.oblavo.lady.entities.request.JPushMsgDetailParam;
import com.oblavo.lady.entities.request.JPushMsgSetReadParam;
import com.oblavo.lady.entities.response.JPushMsgDetail;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface MessageDetailContacts {

    /**
     * Persistence for a loaded message detail, so the helper can store what the detail request
     * returns.
     */
    interface MsgDetailPersistence extends BasePersistence<JPushMsgDetail> {

        void saveJPushMsgDetail(JPushMsgDetail data);
    }

    interface MsgDetailHelper extends BasePresenter {

        MsgDetailPersistence getPersistence();

        JPushMsgDetailParam getJPushMsgDetailParam();

        void listenJPushMsgDetailParam();

        void unListenJPushMsgDetailParam();
    }

    /**
     * The detail screen's view, typed to MsgDetailHelper as its presenter, gets either the loaded
     * detail or a failure message.
     */
    interface MessageDetailView extends BaseView<MsgDetailHelper> {

        void onJPushMsgDetailSuccess(JPushMsgDetail data);

        void onJPushMsgDetailFailed(String data);

        void initViews();
    }

    interface MessageSetReadHelper extends BasePresenter {

        JPushMsgSetReadParam getJPushMsgSetReadParam();

        void listenJPushMsgSetReadParam();

        void unListenJPushMsgSetReadParam();

        /**
         * The read-status helper supplies its own view, which does not extend BaseView and so is
         * separate from MessageDetailView.
         */
        MessageSetReadView getMessageSetReadView();
    }

    interface MessageSetReadView {
        void onMessageSetReadSuccess(String data);
        void onMessageSetReadFailed(String data);
    }


}
