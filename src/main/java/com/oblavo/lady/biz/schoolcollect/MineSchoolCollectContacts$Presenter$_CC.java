package com.oblavo.lady.biz.schoolcollect;

import tom.hui.ren.core.BasePersistence;

public final class MineSchoolCollectContacts$Presenter$_CC {
  public static BasePersistence $default$getPersistence(MineSchoolCollectContacts.Presenter _this) {
    return _this.getPersistence();
  }
}
