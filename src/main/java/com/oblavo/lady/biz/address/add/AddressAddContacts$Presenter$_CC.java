package com.oblavo.lady.biz.address.add;

import tom.hui.ren.core.BasePersistence;

public final class AddressAddContacts$Presenter$_CC {
    public static BasePersistence $default$getPersistence(AddressAddContacts.Presenter presenter) {
        return presenter.getPersistence();
    }
}
