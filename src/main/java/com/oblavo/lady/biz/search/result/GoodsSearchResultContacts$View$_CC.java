package com.oblavo.lady.biz.search.result;

public final class GoodsSearchResultContacts$View$_CC {
    public static void $default$setPresenter(GoodsSearchResultContacts.View view, Object presenter) {
        view.setPresenter((GoodsSearchResultContacts.Presenter) presenter);
    }
}
