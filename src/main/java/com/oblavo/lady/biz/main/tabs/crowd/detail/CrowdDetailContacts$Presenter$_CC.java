package com.oblavo.lady.biz.main.tabs.crowd.detail;

import tom.hui.ren.core.BasePersistence;

public final class CrowdDetailContacts$Presenter$_CC {
    public static BasePersistence $default$getPersistence(final CrowdDetailContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
