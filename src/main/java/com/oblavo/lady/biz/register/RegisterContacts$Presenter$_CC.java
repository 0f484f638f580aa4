package com.oblavo.lady.biz.register;

import tom.hui.ren.core.BasePersistence;

public final class RegisterContacts$Presenter$_CC {
    /**
     * Default implementation of the {@link RegisterContacts.Presenter#getPersistence()} method.
     */
    public static BasePersistence $default$getPersistence(RegisterContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
