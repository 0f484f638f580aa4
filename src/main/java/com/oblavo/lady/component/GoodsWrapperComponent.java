/*
 * Dagger component that builds a singleton-scoped graph from GoodsAndWrapperModule and injects its
 * bindings into the cart and bill-confirm activities.
 */
package com.oblavo.lady.component;

import com.oblavo.lady.biz.cart.CartActivity;
import com.oblavo.lady.biz.confirm.BillConfirmActivity;
import com.oblavo.lady.modules.GoodsAndWrapperModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = GoodsAndWrapperModule.class)
public interface GoodsWrapperComponent {
    void inject(CartActivity activity);

    void inject(BillConfirmActivity activity);
}
