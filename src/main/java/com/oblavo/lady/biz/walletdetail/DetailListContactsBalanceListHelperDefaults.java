/*
 * Forwards getPersistence to the given DetailListContacts.BalanceListHelper and returns that
 * helper's persistence object unchanged.
 */
package com.oblavo.lady.biz.walletdetail;

import tom.hui.ren.core.BasePersistence;

public final /* synthetic */ class DetailListContactsBalanceListHelperDefaults {
    public static BasePersistence getPersistence(DetailListContacts.BalanceListHelper helper) {
        return helper.getPersistence();
    }
}
