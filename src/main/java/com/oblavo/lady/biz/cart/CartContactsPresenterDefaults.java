/*
 * Static helper that returns the cart presenter's persistence by delegating to the presenter's
 * getPersistence.
 */
package com.oblavo.lady.biz.cart;

import tom.hui.ren.core.BasePersistence;

public final class CartContactsPresenterDefaults {
    public static BasePersistence getPersistence(CartContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
