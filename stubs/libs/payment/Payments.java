// Stand-in for the WeChat Pay / Alipay services (outside billing, not to be had here).
// It answers unpaid: a payment completes only for a prepay id that a test's own call approved first.
package payment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Payments {
    public static final int PAID = 0;
    public static final int FAILED = -1;

    private static final Set<String> sApproved = Collections.synchronizedSet(new HashSet<String>());
    private static final Set<String> sPaid = Collections.synchronizedSet(new HashSet<String>());

    private Payments() {
    }

    /** For tests only: the payment of this prepay id will go through when the app asks for it. */
    public static void approve(String prepayId) {
        sApproved.add(prepayId);
    }

    /** The app asks the service to pay a prepared order. */
    public static int pay(String prepayId) {
        if (prepayId != null && sApproved.contains(prepayId)) {
            sPaid.add(prepayId);
            return PAID;
        }
        return FAILED;
    }

    /** The shop's server asks whether a prepared order was paid. */
    public static boolean isPaid(String prepayId) {
        return sPaid.contains(prepayId);
    }

    public static void reset() {
        sApproved.clear();
        sPaid.clear();
    }
}
