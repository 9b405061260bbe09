/*
 * Handles "post" links by choosing a creation screen from the type parameter. Before that, a V8
 * link with no activity on the stack opens home first. Once the host matches, the link is always
 * reported as handled.
 */
package com.cyvenor.noah.pro_framework.medium.scheme.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.noah.pro_framework.medium.scheme.SchemeHandler;
import com.cyvenor.noah.pro_framework.medium.stats.RouteNavigator;
import com.cyvenor.noah.viewlib.activity.ActivityStack;

public class PostHandler extends SchemeHandler {

    @Override
    public boolean handle(Context context, Uri uri, boolean fromV8) {
        if (uri == null) {
            return false;
        }

        final String host = uri.getHost();
        if (!"post".equals(host)) {
            return false;
        }

        if (fromV8 && !ActivityStack.hasActivity()) {
            RouteNavigator.openHome();
        }
        final String type = uri.getQueryParameter("type");
        // A missing, empty or "local" type opens the media picker with that type. "camera" opens
        // capture and prefers mid over aid, so mid=5&aid=7 opens capture with mid 5. Any other
        // type opens nothing.
        if (!TextUtils.isEmpty(type) && !TextUtils.equals(type, "local")) {
            if (TextUtils.equals(type, "camera")) {
                String mid = uri.getQueryParameter("mid");
                String aid = uri.getQueryParameter("aid");
                if (!TextUtils.isEmpty(mid)) {
                    RouteNavigator.openCaptureWithMid(mid);
                }else{
                    RouteNavigator.openCaptureWithAid(aid);
                }
            }
        } else {
            RouteNavigator.openMediaPickerWithType(type);
        }

        return true;
    }
}
