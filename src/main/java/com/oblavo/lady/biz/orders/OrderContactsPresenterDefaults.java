/*
 * Forwards getPersistence to the given OrderContacts.Presenter and returns that presenter's
 * persistence object unchanged.
 */
package com.oblavo.lady.biz.orders;

import tom.hui.ren.core.BasePersistence;

public final class OrderContactsPresenterDefaults {
    public static BasePersistence getPersistence(OrderContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
