/*
 * Handles links whose host equals HOST_WEB by opening the url query parameter in a web page, with
 * an empty string as the second argument.
 */
package com.cyvenor.noah.pro_framework.medium.scheme.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.noah.pro_framework.medium.scheme.LinkConstants;
import com.cyvenor.noah.pro_framework.medium.scheme.SchemeHandler;
import com.cyvenor.noah.pro_framework.medium.stats.RouteNavigator;

public class WebHandler extends SchemeHandler {

    @Override
    public boolean handle(Context context, Uri uri, boolean fromV8) {
        if (uri == null) {
            return false;
        }

        final String host = uri.getHost();
        if (!LinkConstants.HostNames.HOST_WEB.equals(host)) {
            return false;
        }

        // fromV8 alone opens home, without checking ActivityStack.
        if (fromV8) {
            RouteNavigator.openHome();
        }
        String url = uri.getQueryParameter("url");
        // A missing or empty url opens no page, but the link still counts as handled.
        if(!TextUtils.isEmpty(url)){
            RouteNavigator.openWebPage(url, "");
        }

        return true;
    }
}
