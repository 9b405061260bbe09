package com.cyvenor.live.tools.toolkit.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Package manager queries of the live module.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** The activities that can handle intent. */
    public static List<ResolveInfo> queryIntentActivities(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }
}
