/*
 * Forwards getPersistence to the given WalletContacts.BalanceHelper and returns that helper's
 * persistence object.
 */
package com.oblavo.lady.biz.wallet;

import tom.hui.ren.core.BasePersistence;

public final class WalletContactsBalanceHelperDefaults {
  public static BasePersistence getPersistence(WalletContacts.BalanceHelper helper) {
    return helper.getPersistence();
  }
}
