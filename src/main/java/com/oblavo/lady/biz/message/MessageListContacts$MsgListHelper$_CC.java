package com.oblavo.lady.biz.message;

import tom.hui.ren.core.BasePersistence;

public final  class MessageListContacts$MsgListHelper$_CC {
  public static BasePersistence $default$getPersistence(final MessageListContacts.MsgListHelper helper) {
    return helper.getPersistence();
  }
}
