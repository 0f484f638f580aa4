/*
 * Returns the presenter's persistence widened to raw BasePersistence, dropping its member-list
 * type.
 */
package com.oblavo.lady.biz.teammember;

import tom.hui.ren.core.BasePersistence;

public final class TeamMemberContactsPresenterDefaults {

    public static BasePersistence getPersistence(TeamMemberContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
