/*
 * Static helper that returns the given presenter's own persistence, typed as the general
 * BasePersistence.
 */
package com.oblavo.lady.biz.recharge;

import tom.hui.ren.core.BasePersistence;

public final class RechargeContactsPresenterDefaults {
    /**
     * Default implementation of the {@link RechargeContacts.Presenter#getPersistence()} method.
     */
    public static BasePersistence getPersistence(RechargeContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
