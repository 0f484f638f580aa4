/*
 * Declares the add-address contract. The view sets itself up, shows the address picker, reports
 * save success or failure and navigates back. The presenter exposes the SaveOrAddAddressParam and
 * starts or stops listening. Persistence stores the saved address's basic info.
 */
package com.oblavo.lady.biz.address.add;

import com.oblavo.lady.entities.request.SaveOrAddAddressParam;
import com.oblavo.lady.entities.response.AddressItemInfo;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface AddressAddContacts {

    interface Presenter extends BasePresenter {

        void listenParam();
        void unListenParam();
        SaveOrAddAddressParam getParam();
        Persistence getPersistence();
    }

    interface View extends BaseView<Presenter> {

        void initViews();
        void showAddressPicker();
        void onSaveAddressSuccess(AddressItemInfo result);
        void onSaveAddressFailed(String msg);
        void gotoBack();

    }

    interface Persistence extends BasePersistence<AddressItemInfo> {
        void saveBasicAddressInfo(AddressItemInfo result);
    }
}
