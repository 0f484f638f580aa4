package com.oblavo.lady.biz.findpwd;

import com.oblavo.lady.entities.request.FindPwdParam;
import com.oblavo.lady.entities.request.SMSParam;

import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

/**
 * 修改密码
 */

public interface FindPasswdContacts {


    /**
     * Screen side of password reset. The success and failure callbacks receive a message to show
     * to the user.
     */
    interface View extends BaseView<FindPasswdContacts.Presenter> {
        /**
         * 初始化view
         */
        void initViews();

        /**
         * find password success
         *
         * @param success
         */
        void onFindpwdSuccess(String success);

        /**
         * find password fail
         *
         * @param fail
         */
        void onFindpwdFailed(String fail);
    }

    /**
     * listenFindpwdParam starts the request. unListenFindpwdParam should follow each success or
     * failure so the next submit can listen again.
     */
    interface Presenter extends BasePresenter {


        /**
         * start listen register param
         */
        void listenFindpwdParam();

        /**
         * unlisten register param update
         */
        void unListenFindpwdParam();

        /**
         * 获取reigster参数
         *
         * @return
         */
        FindPwdParam getFindPwdParam();

    }


    /**
     * Sends the verify code SMS separately from the submit, with the same listen and unlisten
     * pairing.
     */
    interface FindPwdSMSHelper extends BasePresenter {
        /**
         * get SMS param
         *
         * @return
         */
        SMSParam getSMSParam();

        /**
         * start listen SMS param
         */
        void listenSMSParam();

        /**
         * stop listen SMS param
         */
        void unListenSMSParam();

        /**
         * get FindPwdSMSView
         *
         * @return
         */
        FindPwdSMSView getFindPwdSMSView();
    }

    /**
     * Implemented by the screen that uses the SMS helper.
     */
    interface FindPwdSMSView {
        /**
         * find password SMS  'send success' callback
         *
         * @param success
         */
        void onSendFindPwdSMSSuccess(String success);

        /**
         * find password SMS  'send failed' callback
         *
         * @param fail
         */
        void onSendFindPwdSMSFailed(String fail);
    }


}
