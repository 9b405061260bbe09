/*
 * Remembers the soft keyboard height separately for portrait and landscape, and gives the screen's
 * shorter and longer sides. saveHeight writes both a static field and a preference, while
 * getSavedHeight reads only the preference. Orientations other than these two are ignored on save
 * and read back as NO_HEIGHT.
 */
package app.barrage3;

import android.content.Context;
import android.content.res.Configuration;

import app.util7.PrefsKeys;
import app.util7.ScreenUtil;

public class SoftInputHeights {
    /**
     * Marks an unknown height; both the static fields and the preference reads default to it.
     */
    public final static int NO_HEIGHT = -1;
    /**
     * Reset to NO_HEIGHT in every new process and set only by saveHeight.
     */
    public static int portraitHeight = NO_HEIGHT;
    public static int landscapeHeight = NO_HEIGHT;

    public final static String KEY_PORTRAIT = "com.rallerel.player.barrage.manager.EXTRA_SOFT_INPUT_HEIGHT_PORTRAIT";
    public final static String KEY_LANDSCAPE = "com.rallerel.player.barrage.manager.EXTRA_SOFT_INPUT_HEIGHT_LANDSCAPE";

    public static int getSavedHeight(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return PrefsKeys.getInt(KEY_PORTRAIT, NO_HEIGHT);
            case Configuration.ORIENTATION_LANDSCAPE:
                return PrefsKeys.getInt(KEY_LANDSCAPE, NO_HEIGHT);
            default:
                return NO_HEIGHT;
        }
    }

    /**
     * Independent of orientation: a 1080 by 2340 screen gives 1080 here and 2340 from
     * getMaxScreenSide.
     */
    public static int getMinScreenSide(Context context) {
        return Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
    }

    public static int getMaxScreenSide(Context context) {
        return Math.max(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
    }

    /**
     * Updates the in-memory value before persisting it, so both agree after the call.
     */
    public static void saveHeight(int orientation, int height) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                portraitHeight = height;
                PrefsKeys.putInt(KEY_PORTRAIT, height);
                return;
            case Configuration.ORIENTATION_LANDSCAPE:
                landscapeHeight = height;
                PrefsKeys.putInt(KEY_LANDSCAPE, height);
                return;
            default:
        }
    }
}
