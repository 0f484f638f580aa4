/*
 * Lets static code reach a Presenter's persistence by forwarding to that instance's
 * getPersistence.
 */
package com.oblavo.lady.biz.main.tabs.crowd;

import tom.hui.ren.core.BasePersistence;

/**
 * Static bridge for Presenter#getPersistence.
 */
public final class CrowdContactsPresenterDefaults {

    public static BasePersistence getPersistence(CrowdContacts.Presenter instance) {
        return instance.getPersistence();
    }
}
