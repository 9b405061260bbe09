/*
 * Static resource ID values grouped by kind into dimensions and strings. The fields are not final,
 * so they can be reassigned at runtime.
 */
package app.view.compat;

public final class AppResources {

    public static final class DimenRes {
        public static int activity_horizontal_margin = 2131165269;
        public static int activity_vertical_margin   = 2131165270;
    }

    public static final class StringIds {

        public static int hello_world = 2131886892;
    }


}
