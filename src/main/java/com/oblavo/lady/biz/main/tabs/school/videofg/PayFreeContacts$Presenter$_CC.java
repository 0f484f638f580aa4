package com.oblavo.lady.biz.main.tabs.school.videofg;

import tom.hui.ren.core.BasePersistence;

final public class PayFreeContacts$Presenter$_CC {
       public static BasePersistence $default$getPersistence(PayFreeContacts.Presenter presenter) {
            return presenter.getPersistence();
        }
}
