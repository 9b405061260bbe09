package com.cyvenor.ui.fantuan.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps (the fan-group toast's window needs it).
 */
public final class OverlayPermissions {

    private OverlayPermissions() {
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
