package com.oblavo.lady.biz.crowdcollect;

import tom.hui.ren.core.BasePersistence;

/**
 * Static methods of default methods of interface {@link CrowdCollectContacts.Presenter}.
 */
public final class CrowdCollectContactsPresenterDefaults {
  /**
   * Delegates straight to the presenter and supplies no value of its own.
   */
  public static BasePersistence getPersistence(CrowdCollectContacts.Presenter presenter) {
    return presenter.getPersistence();
  }
}
