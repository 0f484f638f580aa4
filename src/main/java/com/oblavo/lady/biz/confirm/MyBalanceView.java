/*
 * Two callbacks, one for success and one for failure, each receiving a single string.
 */
package com.oblavo.lady.biz.confirm;

public interface MyBalanceView {
    void onMyBalanceSuccess(final String data);

    void onMyBalanceFailed(final String e);
}
