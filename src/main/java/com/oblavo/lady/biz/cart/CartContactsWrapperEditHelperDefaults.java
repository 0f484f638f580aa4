/*
 * Static helper that returns a cart wrapper-edit helper's persistence by calling its
 * getPersistence.
 */
package com.oblavo.lady.biz.cart;

import tom.hui.ren.core.BasePersistence;

public final class CartContactsWrapperEditHelperDefaults {
    public static BasePersistence getPersistence(CartContacts.WrapperEditHelper helper) {
        return helper.getPersistence();
    }
}
