package com.oblavo.lady.biz.withdraw;

import tom.hui.ren.core.BasePersistence;

public final class WithdrawContacts$WithDrawPresenter$_CC {
  public static BasePersistence $default$getPersistence(WithdrawContacts.WithDrawPresenter $this) {
    return $this.getPersistence();
  }
}
