/*
 * Forwards getPersistence to the given MyCrowdListContacts.Presenter and returns that presenter's
 * persistence object unchanged.
 */
package com.oblavo.lady.biz.mycrowd;

import tom.hui.ren.core.BasePersistence;

public final class MyCrowdListContactsPresenterDefaults {
	public static BasePersistence getPersistence(MyCrowdListContacts.Presenter presenter) {
		return presenter.getPersistence();
	}
}
