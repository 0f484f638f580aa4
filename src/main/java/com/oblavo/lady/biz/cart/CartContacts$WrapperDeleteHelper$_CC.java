package com.oblavo.lady.biz.cart;

import tom.hui.ren.core.BasePersistence;

public final class CartContacts$WrapperDeleteHelper$_CC {
    public static BasePersistence $default$getPersistence(CartContacts.WrapperDeleteHelper helper) {
        return helper.getPersistence();
    }
}
