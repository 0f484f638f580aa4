/*
 * Exposes a presenter's persistence through a static helper that delegates to the presenter's own
 * getPersistence.
 */
package com.oblavo.lady.biz.main.tabs.school.videofg;

import tom.hui.ren.core.BasePersistence;

final public class PayFreeContactsPresenterDefaults {
       public static BasePersistence getPersistence(PayFreeContacts.Presenter presenter) {
            return presenter.getPersistence();
        }
}
