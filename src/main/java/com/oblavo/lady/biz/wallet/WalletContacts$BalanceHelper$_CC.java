package com.oblavo.lady.biz.wallet;

import tom.hui.ren.core.BasePersistence;

public final class WalletContacts$BalanceHelper$_CC {
  public static BasePersistence $default$getPersistence(WalletContacts.BalanceHelper $this) {
    return $this.getPersistence();
  }
}
