/*
 * Groups integer resource identifiers for the billing library in nested classes; the fields are
 * static but not final, so they can be reassigned at run time.
 */
package billing;

public final class BillingResources {

    public static final class InfoIds {

        public static int com_android_billingclient_heterodyne_info = 2131820545;

        public static int com_android_billingclient_registration_info = 2131820546;
    }

    public static final class PhenotypeIds {

        public static int com_android_billingclient_phenotype = 2132082692;
    }
}
