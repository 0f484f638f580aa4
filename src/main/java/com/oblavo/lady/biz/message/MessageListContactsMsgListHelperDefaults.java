/*
 * Forwards getPersistence to the given MessageListContacts.MsgListHelper and returns that helper's
 * persistence object unchanged.
 */
package com.oblavo.lady.biz.message;

import tom.hui.ren.core.BasePersistence;

public final  class MessageListContactsMsgListHelperDefaults {
  public static BasePersistence getPersistence(final MessageListContacts.MsgListHelper helper) {
    return helper.getPersistence();
  }
}
