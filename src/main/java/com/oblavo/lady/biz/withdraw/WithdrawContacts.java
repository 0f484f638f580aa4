/*
 * Groups the contracts of the withdraw screen. The view is tied to its presenter through BaseView
 * and receives the success or failure message of a withdrawal. The presenter exposes the withdraw
 * parameters and the persistence. The persistence stores the result as a String.
 */
package com.oblavo.lady.biz.withdraw;

import android.support.annotation.NonNull;

import com.oblavo.lady.entities.request.WithDrawParam;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface WithdrawContacts {
    interface WithDrawView extends BaseView<WithDrawPresenter> {
        void initViews();

        void onWithDrawSuccess(String message);

        void onWithDrawFailed(String message);

    }

    interface WithDrawPersistence extends BasePersistence<String> {
        /**
         * The result passed in is marked NonNull, so callers must not hand over a null response.
         */
        void saveWithDraw(@NonNull String result);
    }

    interface WithDrawPresenter extends BasePresenter {
        void listenWithDrawParam();

        void unListenWithDrawParam();

        WithDrawParam getWithDrawParam();

        WithDrawPersistence getPersistence();

    }
}
