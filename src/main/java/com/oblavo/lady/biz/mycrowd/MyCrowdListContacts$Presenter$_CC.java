package com.oblavo.lady.biz.mycrowd;

import tom.hui.ren.core.BasePersistence;

public final class MyCrowdListContacts$Presenter$_CC {
	public static BasePersistence $default$getPersistence(MyCrowdListContacts.Presenter $this) {
		return $this.getPersistence();
	}
}
