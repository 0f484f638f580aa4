package com.oblavo.lady.biz.login;

import tom.hui.ren.core.BasePersistence;

public final class LoginContacts$Presenter$_CC {
  public static BasePersistence $default$getPersistence(LoginContacts.Presenter presenter) {
    return presenter.getPersistence();
  }
}
