package com.oblavo.lady.biz.recharge;

import tom.hui.ren.core.BasePersistence;

public final class RechargeContacts$Presenter$_CC {
    /**
     * Default implementation of the {@link RechargeContacts.Presenter#getPersistence()} method.
     */
    public static BasePersistence $default$getPersistence(RechargeContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
