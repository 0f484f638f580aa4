/*
 * Static helper that returns an address-edit presenter's persistence by delegating to its
 * getPersistence.
 */
package com.oblavo.lady.biz.address.edit;

import tom.hui.ren.core.BasePersistence;

public final class AddressEditContactsPresenterDefaults {
	public static BasePersistence getPersistence(AddressEditContacts.Presenter presenter) {
		return presenter.getPersistence();
	}
}
