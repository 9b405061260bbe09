package com.rallerel.imgo.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Null checks and context unwrapping.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * The activity behind a (possibly wrapped) context, or null when there is none.
     */
    public static Activity getActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
