/*
 * Stand-in for com.ccb.ccbnetpay.H5PayActivity (China Construction Bank's payment SDK, a bank
 * jar that no registry serves).
 */
package com.ccb.ccbnetpay;

import android.app.Activity;
import android.os.Bundle;

/**
 * The bank's web payment page, opened with the payment URL as the "url" extra. The bank can't be
 * reached here, so the page closes at once and no payment is made.
 */
public class H5PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
