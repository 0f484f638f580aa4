/*
 * Forwards getPersistence to the given MessageDetailContacts.MsgDetailHelper and returns the
 * persistence object that helper exposes, unchanged.
 */
package com.oblavo.lady.biz.messagedetail;

import tom.hui.ren.core.BasePersistence;

public final class MessageDetailContactsMsgDetailHelperDefaults {
    public static BasePersistence getPersistence(final MessageDetailContacts.MsgDetailHelper presenter) {
        return presenter.getPersistence();
    }
}
