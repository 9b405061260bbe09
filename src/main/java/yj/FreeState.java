package yj;

/**
 * Whether playing over the mobile network was allowed in this run of the app.
 */
public final class FreeState {

    public static boolean mobilePlayAllowed;

    private FreeState() {
    }
}
