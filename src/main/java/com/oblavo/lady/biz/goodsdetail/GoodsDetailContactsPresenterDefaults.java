/*
 * Static helper that returns a presenter's persistence, typed as BasePersistence of GoodsInfo.
 */
package com.oblavo.lady.biz.goodsdetail;

import com.oblavo.lady.entities.response.GoodsInfo;

import tom.hui.ren.core.BasePersistence;

public final class GoodsDetailContactsPresenterDefaults {
    public static BasePersistence<GoodsInfo> getPersistence (GoodsDetailContacts.Presenter pre) {
        return pre.getPersistence();
    }

}
