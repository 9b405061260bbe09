/*
 * Holds one integer string-resource identifier in a mutable static field.
 */
package app.res2;

public final class AppResources {
    public static final class StringRes2 {
        public static int app_name = 2131886191;
    }
}
