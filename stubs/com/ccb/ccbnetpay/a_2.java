/*
 * Stand-in for an obfuscated class of China Construction Bank's payment SDK
 * (com.ccb.ccbnetpay, a bank jar that no registry serves): the entry that starts a payment.
 */
package com.ccb.ccbnetpay;

import android.app.Activity;

/** Starts a payment from the order string the app built. */
public class a_2 {

    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** Starts the payment; the bank can't be reached here, so none starts. */
    public void a(String sdkInput) {
    }
}
