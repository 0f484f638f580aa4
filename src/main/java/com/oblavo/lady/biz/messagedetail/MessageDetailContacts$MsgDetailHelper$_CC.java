package com.oblavo.lady.biz.messagedetail;

import tom.hui.ren.core.BasePersistence;

public final class MessageDetailContacts$MsgDetailHelper$_CC {
    public static BasePersistence $default$getPersistence(final MessageDetailContacts.MsgDetailHelper presenter) {
        return presenter.getPersistence();
    }
}
