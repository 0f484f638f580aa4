package com.oblavo.lady.biz.main.tabs.home;

import tom.hui.ren.core.BasePersistence;

public final class HomeContacts$Presenter$_CC {
  public static BasePersistence $default$getPersistence(final HomeContacts.Presenter _this) {
    return _this.getPersistence();
  }
}
