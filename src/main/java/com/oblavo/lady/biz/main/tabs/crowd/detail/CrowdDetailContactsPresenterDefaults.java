/*
 * Returns the given crowd-detail presenter's persistence by delegating to it.
 */
package com.oblavo.lady.biz.main.tabs.crowd.detail;

import tom.hui.ren.core.BasePersistence;

public final class CrowdDetailContactsPresenterDefaults {
    public static BasePersistence getPersistence(final CrowdDetailContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
