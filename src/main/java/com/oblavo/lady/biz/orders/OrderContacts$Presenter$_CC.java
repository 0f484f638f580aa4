package com.oblavo.lady.biz.orders;

import tom.hui.ren.core.BasePersistence;

public final class OrderContacts$Presenter$_CC {
    public static BasePersistence $default$getPersistence(OrderContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
