package com.oblavo.lady.biz.walletdetail;

import tom.hui.ren.core.BasePersistence;

public final /* synthetic */ class DetailListContacts$BalanceListHelper$_CC {
    public static BasePersistence $default$getPersistence(DetailListContacts.BalanceListHelper _this) {
        return _this.getPersistence();
    }
}
