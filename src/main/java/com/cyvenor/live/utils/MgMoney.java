/*
 * Implements IMoney. charge hands off to RouterNavigation.navigationPay. buyVip builds an explicit
 * Intent for a web activity, picking the target package by DeviceUtils.isInterVersion and passing
 * roomid, clocation and pv_expver extras. getMgliveVersionCode reads a versionCode from
 * PackageManager.
 */
package com.cyvenor.live.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cyvenor.live.tools.open.IMoney;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.toolkit.utils.DeviceUtils;

public class MgMoney implements IMoney {

    private static final String MGLIVE_PKG = "";
    private static final String MGLIVE_URL_PAY = "mglive://mglive/pay";

    @Override
    public void charge(Context context) {
        try {
            RouterNavigation.navigationPay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the package lookup throws NameNotFoundException.
     */
    public int getMgliveVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            code = manager.getPackageInfo("", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    @Override
    public void buyVip(Context context, String info, int type) {
        // Types 1, 2 and 3 each map to their own code. Any other value, such as 0 or -1, falls
        // back to the same code as type 1.
        String clocation;
        if (type == 1) {
            clocation = "20401";
        } else if (type == 2) {
            clocation = "20402";
        } else if (type == 3) {
            clocation = "20403";
        } else {
            clocation = "20401";
        }
        // The clocation choice happens first, but this check still returns before any Intent is
        // built.
        if (context == null)
            return;
        try {
            Intent intent = new Intent();
            ComponentName componentName;
            if (DeviceUtils.isInterVersion(context)) {
                componentName = new ComponentName("com.rallerel.imgo.activity.inter", "com.cyvenor.ui.browser.WebActivity");
            } else {
                componentName = new ComponentName("com.rallerel.imgo.activity", "com.cyvenor.ui.browser.WebActivity");
            }
            intent.putExtra("url", "");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String roomid = info;
            String pvExpver = null;
            // Example: "88&x" gives roomid "88" and pv_expver "x". "88" or "88&" gives roomid "88"
            // and pv_expver null, because split drops trailing empty strings. "&x" gives an empty
            // roomid.
            if (info.contains("&")) {
                String[] infoStr = info.split("&");
                roomid = infoStr[0];
                if (infoStr.length > 1) {
                    pvExpver = infoStr[1];
                }
            }
            intent.putExtra("roomid", roomid);
            intent.putExtra("clocation", clocation);
            intent.putExtra("pv_expver", pvExpver);
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
