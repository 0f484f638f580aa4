/*
 * Declares the contracts for the "mine" screen: a view and presenter pair with a persistence that
 * reads the logged-in user, plus a separate helper, view and persistence trio for fetching the
 * user's own info. Only signatures are given; implementations decide threading and storage.
 */
package com.oblavo.lady.biz.main.tabs.mine;

import com.oblavo.lady.entities.request.GetMyInfoParam;
import com.oblavo.lady.entities.response.UserInfo;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

/**
 * 我的：个人信息、退出登录
 */
public interface MineContacts {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
        void listenMineParam();

        void unListenMineParam();

        void deleteCurrentUserInfo();

        Persistence getPersistence();
    }

    interface Persistence extends BasePersistence<UserInfo> {
        UserInfo getCurrentLoginUserInfo();
    }

    interface GetMyInfoHelper extends BasePresenter {
        GetMyInfoParam getMyInfoParam();

        void listenGetMyInfoParam();

        void unListenGetMyInfoParam();
    }

    interface GetMyInfoView {
        void onMyInfoSuccess(UserInfo userInfo);

        void onMyInfoFailed(String message);
    }

    /**
     * Unlike Persistence, this store can also write the current user back.
     */
    interface GetMyInfoPersistence extends BasePersistence<UserInfo> {
        UserInfo getCurrentLoginUserInfo();

        void saveCurrentLoginUserInfo(UserInfo userInfo);
    }
}
