/*
 * Static helper that returns a login presenter's persistence by delegating to its getPersistence.
 */
package com.oblavo.lady.biz.login;

import tom.hui.ren.core.BasePersistence;

public final class LoginContactsPresenterDefaults {
  public static BasePersistence getPersistence(LoginContacts.Presenter presenter) {
    return presenter.getPersistence();
  }
}
