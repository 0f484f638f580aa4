/*
 * Static helper that forwards to the address-list presenter's own getPersistence and returns
 * whatever that call yields.
 */
package com.oblavo.lady.biz.address.list;

import tom.hui.ren.core.BasePersistence;

public final class AddressContactsPresenterDefaults {
  /**
   * 数据持久化接口，通过supplier获取
   * @return  返回数据持久化接口实例
   */
  public static BasePersistence getPersistence(AddressContacts.Presenter presenter) {
    return presenter.getPersistence();
  }
}
