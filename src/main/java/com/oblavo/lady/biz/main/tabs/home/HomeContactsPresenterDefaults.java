/*
 * Delegates to the home presenter to fetch its persistence.
 */
package com.oblavo.lady.biz.main.tabs.home;

import tom.hui.ren.core.BasePersistence;

public final class HomeContactsPresenterDefaults {
  public static BasePersistence getPersistence(final HomeContacts.Presenter presenter) {
    return presenter.getPersistence();
  }
}
