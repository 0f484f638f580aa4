/*
 * Forwards getPersistence to the given WithdrawContacts.WithDrawPresenter and returns that
 * presenter's persistence object.
 */
package com.oblavo.lady.biz.withdraw;

import tom.hui.ren.core.BasePersistence;

public final class WithdrawContactsWithDrawPresenterDefaults {
  public static BasePersistence getPersistence(WithdrawContacts.WithDrawPresenter presenter) {
    return presenter.getPersistence();
  }
}
