/*
 * Forwards getPersistence to the given SchoolContacts.Presenter and returns whatever persistence
 * object that presenter exposes.
 */
package com.oblavo.lady.biz.main.tabs.school;

import tom.hui.ren.core.BasePersistence;

public final class SchoolContactsPresenterDefaults {

    public static BasePersistence getPersistence(SchoolContacts.Presenter presenter) {
        return presenter.getPersistence();
    }

}
