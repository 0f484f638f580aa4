package com.oblavo.lady.biz.main.tabs.crowd;

import tom.hui.ren.core.BasePersistence;

/**
 * Static bridge for Presenter#getPersistence.
 */
public final class CrowdContacts$Presenter$_CC {

    public static BasePersistence $default$getPersistence(CrowdContacts.Presenter instance) {
        return instance.getPersistence();
    }
}
