package com.oblavo.lady.biz.main.tabs.school.detail;

import tom.hui.ren.core.BasePersistence;

/**
 * Companion holding the default implementation of
 * {@link SchoolVedioDetailContacts.Presenter#getPersistence()}.
 */
public final class SchoolVedioDetailContactsPresenterDefaults {
  /**
   * Delegates to the presenter's own {@code getPersistence()}.
   */
  public static BasePersistence getPersistence(SchoolVedioDetailContacts.Presenter presenter) {
    // No null check here: a null presenter throws NullPointerException.
    return presenter.getPersistence();
  }
}
