package com.oblavo.lady.biz.main.tabs.school.detail;

import tom.hui.ren.core.BasePersistence;

/**
 * Companion holding the default implementation of
 * {@link SchoolVedioDetailContacts.Presenter#getPersistence()}.
 */
public final class SchoolVedioDetailContacts$Presenter$_CC {
  /**
   * Delegates to the presenter's own {@code getPersistence()}.
   */
  public static BasePersistence $default$getPersistence(SchoolVedioDetailContacts.Presenter $this) {
    return $this.getPersistence();
  }
}
