/*
 * Forwards getPersistence to the given MySchoolVedioContacts.Presenter and returns the persistence
 * object that presenter exposes.
 */
package com.oblavo.lady.biz.myschool;

import tom.hui.ren.core.BasePersistence;

public final class MySchoolVedioContactsPresenterDefaults
{
    public static BasePersistence getPersistence(final MySchoolVedioContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
