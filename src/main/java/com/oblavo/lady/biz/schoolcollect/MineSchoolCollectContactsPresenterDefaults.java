/*
 * Forwards getPersistence to the given MineSchoolCollectContacts.Presenter and returns that
 * presenter's persistence object.
 */
package com.oblavo.lady.biz.schoolcollect;

import tom.hui.ren.core.BasePersistence;

public final class MineSchoolCollectContactsPresenterDefaults {
  public static BasePersistence getPersistence(MineSchoolCollectContacts.Presenter presenter) {
    return presenter.getPersistence();
  }
}
