/*
 * Static helper that returns the persistence of an address-add presenter by calling that
 * presenter's own getPersistence.
 */
package com.oblavo.lady.biz.address.add;

import tom.hui.ren.core.BasePersistence;

public final class AddressAddContactsPresenterDefaults {
    public static BasePersistence getPersistence(AddressAddContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
