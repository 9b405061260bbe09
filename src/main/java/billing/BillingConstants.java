/*
 * Holds the billing library's package name and version as constant strings.
 */
package billing;

import androidx.annotation.NonNull;

public final class BillingConstants {

    @NonNull
    public static final String packageName = "com.android.billingclient";

    @NonNull
    public static final String version = "8.0.0";
}
