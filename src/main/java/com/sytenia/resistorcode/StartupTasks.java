package com.sytenia.resistorcode;

import android.content.Context;

import billing.BillingService;

/**
 * Refreshes the premium flag that SMDResistorActivity reads before it loads ads: the billing
 * service is asked whether the premium purchase is owned, and the answer is stored as
 * "IsPremium" in the "Premium" preferences.
 */
public class StartupTasks {

    static final String PREMIUM_PRODUCT = "premium";

    public static void run(Context context) {
        boolean owned = BillingService.isPurchased(PREMIUM_PRODUCT);
        // commit writes synchronously, so the flag is stored before run returns. An unowned
        // purchase overwrites an earlier true with false.
        context.getSharedPreferences("Premium", Context.MODE_PRIVATE).edit()
                .putBoolean("IsPremium", owned).commit();
    }
}
