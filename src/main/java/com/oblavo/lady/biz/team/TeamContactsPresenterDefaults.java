/*
 * Forwards getPersistence to the given TeamContacts.Presenter and returns that presenter's
 * persistence object.
 */
package com.oblavo.lady.biz.team;

import tom.hui.ren.core.BasePersistence;

public final class TeamContactsPresenterDefaults {
  public static BasePersistence getPersistence(TeamContacts.Presenter presenter) {
    return presenter.getPersistence();
  }
}
