/*
 * Static helper that returns the given register presenter's own persistence, typed as the general
 * BasePersistence.
 */
package com.oblavo.lady.biz.register;

import tom.hui.ren.core.BasePersistence;

public final class RegisterContactsPresenterDefaults {
    /**
     * Default implementation of the {@link RegisterContacts.Presenter#getPersistence()} method.
     */
    public static BasePersistence getPersistence(RegisterContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
