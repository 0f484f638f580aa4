package com.oblavo.lady.biz.address.list;

import tom.hui.ren.core.BasePersistence;

// Transformed from default method in com.oblavo.lady.biz.address.list.AddressContacts.Presenter
public final class AddressContacts$Presenter$_CC {
  /**
   * 数据持久化接口，通过supplier获取
   * @return  返回数据持久化接口实例
   */
  public static BasePersistence $default$getPersistence(AddressContacts.Presenter $this) {
    return $this.getPersistence();
  }
}
