package com.oblavo.lady.biz.crowdcollect;

import tom.hui.ren.core.BasePersistence;

/**
 * Static methods of default methods of interface {@link CrowdCollectContacts.Presenter}.
 */
public final class CrowdCollectContacts$Presenter$_CC {
  public static BasePersistence $default$getPersistence(CrowdCollectContacts.Presenter presenter) {
    return presenter.getPersistence();
  }
}
