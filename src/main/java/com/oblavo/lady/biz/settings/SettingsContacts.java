/*
 * Declares the contracts for editing the user's profile and uploading an avatar to Alibaba Cloud
 * OSS: the view exposes UI actions and result callbacks, the presenter supplies and watches the
 * update parameters, and the persistence stores the user and starts uploads. Results come back
 * only through the view's success and failure callbacks.
 */
package com.oblavo.lady.biz.settings;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.oblavo.lady.entities.request.UpdateInfoParams;
import com.oblavo.lady.entities.response.UserInfo;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

/**
 * 修改个人资料、上传头像
 */
public interface SettingsContacts {

    interface View extends BaseView<Presenter> {
        void initViews();

        void goBack();

        void toSave();

        void showAvatarSelectMenu();

        void showBanksSelectPicker(String bankName);

        void showBirthDaySelectWheel(String birthday);

        void onUpdateInfoSuccess(UserInfo userInfo);

        void onUpdateInfoFailed(String errMsg);

        /**
         * Both upload callbacks receive the original request, so a caller can match a result to
         * the file it sent; the failure callback carries both a client-side and a service-side
         * exception slot.
         */
        void onUploadSuccess(PutObjectRequest request, PutObjectResult result);

        void onUploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }

    interface Presenter extends BasePresenter {
        UpdateInfoParams getUpdateInfoParam();

        void listenUpdateInfoParam();

        void unListenUpdateInfoParam();

        Persistence getPersistence();
    }

    interface Persistence extends BasePersistence<UserInfo> {
        void saveCurrentLoginUserInfo(UserInfo userInfo);

        /**
         * 上传本地图片到OSS
         */
        void uploadFile(String path, PutObjectRequest request);
    }
}
