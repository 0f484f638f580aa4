package com.oblavo.lady.biz.cart;

import tom.hui.ren.core.BasePersistence;

public final class CartContacts$Presenter$_CC {
    public static BasePersistence $default$getPersistence(CartContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
