package com.oblavo.lady.biz.team;

import tom.hui.ren.core.BasePersistence;

public final class TeamContacts$Presenter$_CC {
  public static BasePersistence $default$getPersistence(TeamContacts.Presenter _this) {
    return _this.getPersistence();
  }
}
