package com.oblavo.lady.biz.cart;

import tom.hui.ren.core.BasePersistence;

public final class CartContacts$WrapperEditHelper$_CC {
    public static BasePersistence $default$getPersistence(CartContacts.WrapperEditHelper helper) {
        return helper.getPersistence();
    }
}
