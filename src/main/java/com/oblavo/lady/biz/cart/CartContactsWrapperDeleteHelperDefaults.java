/*
 * Static helper that returns the persistence of a cart wrapper-delete helper by calling that
 * helper's getPersistence.
 */
package com.oblavo.lady.biz.cart;

import tom.hui.ren.core.BasePersistence;

public final class CartContactsWrapperDeleteHelperDefaults {
    public static BasePersistence getPersistence(CartContacts.WrapperDeleteHelper helper) {
        return helper.getPersistence();
    }
}
