/*
 * Entry point for building on-page guides. Static factories wrap an activity, a platform fragment
 * or an AndroidX fragment in a UserGuideBuilder. resetGuideState writes 0 under a caller-given key
 * in the private preferences file named by PREFS_NAME. Subclasses supply show().
 */
package u2;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import guidebuilder.UserGuideBuilder;

public abstract class UserGuide {

    public static final int FLAG_OFF = -1;//1111 1111
    public static final int FLAG_ON = 1;//0000 0001
    public static final String PREFS_NAME = "MGUserGuide";

    /**
     * Shows the guide over its page; {@link UserGuideBuilder} is the guide being built.
     */
    public abstract void show();

    public static UserGuideBuilder forActivity(Activity activity) {
        return new UserGuideBuilder(activity);
    }

    public static UserGuideBuilder forFragment(Fragment fragment) {
        return new UserGuideBuilder(fragment);
    }

    public static UserGuideBuilder forSupportFragment(androidx.fragment.app.Fragment fragment) {
        return new UserGuideBuilder(fragment);
    }

    /**
     * apply() stores the value in memory at once and writes it to disk asynchronously.
     */
    public static void resetGuideState(Context context, String key) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(key, 0)
                .apply();
    }
}
