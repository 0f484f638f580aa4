/*
 * Plain holder for the outcome of a payment attempt: a prepay id, a success flag, and an error
 * code and text.
 */
package com.oblavo.lady.entities.preload;

import java.io.Serializable;

public class PayFlagInfo implements Serializable {
    public String prepayId;

    public boolean success;

    public int errorCode;

    public String errorStr;

    /**
     * Logs under the labels WxPayFlagInfo and prepareId rather than the class and field names, so
     * search logs for those.
     */
    @Override
    public String toString() {
        return "WxPayFlagInfo{" +
                "prepareId='" + prepayId + '\'' +
                ", success=" + success +
                ", errorCode=" + errorCode +
                ", errorStr='" + errorStr + '\'' +
                '}';
    }
}
