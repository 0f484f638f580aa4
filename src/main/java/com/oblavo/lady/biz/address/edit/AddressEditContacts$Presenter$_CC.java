package com.oblavo.lady.biz.address.edit;

import tom.hui.ren.core.BasePersistence;

public final class AddressEditContacts$Presenter$_CC {
	public static BasePersistence $default$getPersistence(AddressEditContacts.Presenter presenter) {
		return presenter.getPersistence();
	}
}
