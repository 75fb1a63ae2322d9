package billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service. There is no store here: no purchase is owned,
 * so the answer is unpaid, unless a test's own call to setPurchased says otherwise.
 */
public class BillingService {

    private static final Set<String> purchased = new HashSet<>();

    public static boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    /** For tests only: nothing in the app calls it. */
    public static void setPurchased(String productId, boolean owned) {
        if (owned) {
            purchased.add(productId);
        } else {
            purchased.remove(productId);
        }
    }
}
