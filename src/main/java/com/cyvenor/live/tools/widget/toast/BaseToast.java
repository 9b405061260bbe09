/*
 * Shows Android toasts from a string or a string resource id, with a caller-chosen or fixed short
 * or long duration. Every method does nothing when the context is null or there is nothing to
 * show, so callers need no checks of their own.
 */
package com.cyvenor.live.tools.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class BaseToast {
    public static void makeText(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)){
            return;
        }
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    public static void makeText(Context context, int msgId, int duration) {
        // Resource id 0 is treated as "no message", because Android never assigns 0 to a resource.
        if (msgId == 0){
            return;
        }
        if (context == null) {
            return;
        }
        Toast.makeText(context, msgId, duration).show();
    }


    public static void makeShortText(Context context, String msg) {
        if (TextUtils.isEmpty(msg)){
            return;
        }
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    public static void makeLongText(Context context, String msg) {
        if (TextUtils.isEmpty(msg)){
            return;
        }
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
