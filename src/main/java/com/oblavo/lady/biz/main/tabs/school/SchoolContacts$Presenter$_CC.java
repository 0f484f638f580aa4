package com.oblavo.lady.biz.main.tabs.school;

import tom.hui.ren.core.BasePersistence;

public final class SchoolContacts$Presenter$_CC {

    public static BasePersistence $default$getPersistence(SchoolContacts.Presenter presenter) {
        return presenter.getPersistence();
    }

}
