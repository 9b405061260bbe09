/*
 * Accepts links whose host equals HOST_HOME and opens home with the link's vid parameter, or null
 * when vid is absent. Any other host returns false, so the chain moves on. Unlike the other
 * handlers, this one does not consult fromV8.
 */
package com.cyvenor.noah.pro_framework.medium.scheme.handler;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.cyvenor.noah.pro_framework.medium.scheme.LinkConstants;
import com.cyvenor.noah.pro_framework.medium.scheme.SchemeHandler;
import com.cyvenor.noah.pro_framework.medium.stats.RouteNavigator;

public class HomeHandler extends SchemeHandler {

    @Override
    public boolean handle(final Context context, final Uri uri, final boolean fromV8) {
        if (uri == null) {
            return false;
        }

        final String host = uri.getHost();
        final Bundle bundle = new Bundle();
        if (LinkConstants.HostNames.HOST_HOME.equals(host)) {
            bundle.putString(LinkConstants.ParamKeys.VID, uri.getQueryParameter(LinkConstants.ParamKeys.VID));
            RouteNavigator.openHomeWithVid(uri.getQueryParameter(LinkConstants.ParamKeys.VID));
        }else{
            return false;
        }

        return true;
    }
}
