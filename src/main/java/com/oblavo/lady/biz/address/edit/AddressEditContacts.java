/*
 * Groups the three roles of the address edit screen. The View reports save results and drives the
 * picker and navigation. The Presenter owns the SaveOrAddAddressParam and starts or stops
 * listening for save results. The Persistence stores AddressItemInfo.
 */
package com.oblavo.lady.biz.address.edit;

import com.oblavo.lady.entities.request.SaveOrAddAddressParam;
import com.oblavo.lady.entities.response.AddressItemInfo;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

public interface AddressEditContacts {
	interface View extends BaseView<AddressEditContacts.Presenter> {

		void initData();

		void initViews();

		void onSaveAddressSuccess(AddressItemInfo t);

		void onSaveAddressFailed(String msg);

		void showAddressPicker();

		void gotoBack();

	}

	interface Presenter extends BasePresenter {


		void listenParam();

		void unListenParam();

		SaveOrAddAddressParam getParam();

		Persistence getPersistence();
	}

	interface Persistence extends BasePersistence<AddressItemInfo> {

		void saveBasicAddressInfo(AddressItemInfo basicInfo);

	}
}
