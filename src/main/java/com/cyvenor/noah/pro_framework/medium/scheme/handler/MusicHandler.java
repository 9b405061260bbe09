/*
 * Handles links whose host is "music" by opening the music page for the mid parameter, which is
 * null if absent. With fromV8 true and an empty ActivityStack, home opens first; either way the
 * link counts as handled.
 */
package com.cyvenor.noah.pro_framework.medium.scheme.handler;

import android.content.Context;
import android.net.Uri;

import com.cyvenor.noah.pro_framework.medium.scheme.SchemeHandler;
import com.cyvenor.noah.pro_framework.medium.stats.RouteNavigator;
import com.cyvenor.noah.viewlib.activity.ActivityStack;

public class MusicHandler extends SchemeHandler {

    @Override
    public boolean handle(Context context, Uri uri, boolean fromV8) {
        if (uri == null) {
            return false;
        }

        final String host = uri.getHost();
        if (!"music".equals(host)) {
            return false;
        }

        if (fromV8 && !ActivityStack.hasActivity()) {
            RouteNavigator.openHome();
        }
        RouteNavigator.openMusic(uri.getQueryParameter("mid"));
        return true;
    }
}
