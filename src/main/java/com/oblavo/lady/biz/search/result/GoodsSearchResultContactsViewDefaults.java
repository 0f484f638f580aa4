/*
 * Casts an untyped presenter to GoodsSearchResultContacts.Presenter and passes it to the view.
 * Passing any other type throws ClassCastException.
 */
package com.oblavo.lady.biz.search.result;

public final class GoodsSearchResultContactsViewDefaults {
    public static void setPresenter(GoodsSearchResultContacts.View view, Object presenter) {
        view.setPresenter((GoodsSearchResultContacts.Presenter) presenter);
    }
}
