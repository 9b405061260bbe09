/*
 * Opens the activity page for the aid query parameter of any link whose host is "activity",
 * passing null when aid is absent. When fromV8 is true and ActivityStack reports no activity, home
 * is opened first, before the page.
 */
package com.cyvenor.noah.pro_framework.medium.scheme.handler;

import android.content.Context;
import android.net.Uri;

import com.cyvenor.noah.pro_framework.medium.scheme.SchemeHandler;
import com.cyvenor.noah.pro_framework.medium.stats.RouteNavigator;
import com.cyvenor.noah.viewlib.activity.ActivityStack;

public class ActivityHandler extends SchemeHandler {

    @Override
    public boolean handle(Context context, Uri uri, boolean fromV8) {
        if (uri == null) {
            return false;
        }

        String host = uri.getHost();
        if (!"activity".equals(host)) {
            return false;
        }

        if (fromV8 && !ActivityStack.hasActivity()) {
            RouteNavigator.openHome();
        }
        RouteNavigator.openActivityPage(uri.getQueryParameter("aid"));
        return true;
    }
}
