/*
 * Declares the contract for the shipping-address list screen. The View shows the fetched list or a
 * failure message, moves to the add or edit page, and marks a default address. The Presenter
 * supplies the request parameters and starts or stops listening for address fetches. Persistence
 * saves the fetched list.
 */
package com.oblavo.lady.biz.address.list;

import com.oblavo.lady.entities.request.AddressParam;
import com.oblavo.lady.entities.response.AddressItemInfo;

import java.util.ArrayList;

import tom.hui.ren.core.BasePersistence;
import tom.hui.ren.core.BasePresenter;
import tom.hui.ren.core.BaseView;

/**
 * 用户收货地址列表，View、persistence、supplier三层接口定义
 */
public interface AddressContacts {

    interface View extends BaseView<Presenter> {
        void initViews();

        /**
         * 前往编辑页面
         *
         * @param id 地址id
         */
        void gotoEdit(String id);

        void gotoAdd();

        void goBack();

        /**
         * Receives the same list type that Persistence.saveAddressListInfo takes, so a fetched
         * list can be saved unchanged.
         */
        void onAddressGetSuccess(ArrayList<AddressItemInfo> addressItemInfo);

        void onAddressGetFailed(String message);

        /**
         * Takes an address id, the same kind of value that gotoEdit receives.
         */
        void setDefaultAddressItem(String id);
    }


    interface Presenter extends BasePresenter {
        AddressParam getAddressParam();

        void listenAddressGetParam();

        void unListenAddressGetParam();

        /**
         * 数据持久化接口，通过supplier获取
         * @return  返回数据持久化接口实例
         */
        default Persistence getPersistence() {
            return getPersistence();
        }
    }

    public interface Persistence extends BasePersistence<AddressItemInfo> {
        void saveAddressListInfo(ArrayList<AddressItemInfo> addressItemInfo);
    }
}
