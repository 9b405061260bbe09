/*
 * Logs one warning under the PullToRefresh tag that names a deprecated XML attribute and the
 * attribute to use instead.
 */
package com.handmark.pulltorefresh.library.internal;

import android.util.Log;

public class DeprecationLogger {

    static final String TAG = "PullToRefresh";


    public static void logDeprecatedAttr(String deprecated, String good) {
        Log.w(TAG, "You're using the deprecated " + deprecated + " attr, please switch over to " + good);
    }

}
