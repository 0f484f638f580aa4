// Part of the stand-in for the app's backend server (stubs/server): money amounts as "0.00" strings.
package com.oblavo.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Amounts are BigDecimal with 2 decimals inside, "129.00"-style strings on the wire. */
public final class Money {
    public static final BigDecimal ZERO = new BigDecimal("0.00");

    private Money() {
    }

    /** The amount in the text, rounded to cents; null when the text is not a number. */
    public static BigDecimal parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static BigDecimal of(String text) {
        BigDecimal v = parse(text);
        if (v == null) {
            throw new IllegalArgumentException("not an amount: " + text);
        }
        return v;
    }

    public static String format(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Signed form for balance records: "+100.00" / "-129.00". */
    public static String signed(BigDecimal v) {
        return (v.signum() >= 0 ? "+" : "") + format(v);
    }

    public static BigDecimal round(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }
}
