/*
 * Opens the XWeb page through Router at XWEB_ACTIVITY_PATH, passing either a caller's whole Bundle
 * or a single URL extra. The two plain methods accept any Context and add FLAG_ACTIVITY_NEW_TASK,
 * which Android requires when starting an activity from a non-activity context. The ForResult
 * methods need an Activity and pass REQUEST_CODE_WEB so the result comes back tagged with that
 * code. Every method returns quietly when given null.
 */
package app.xweb2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import route.Router;

/**
 * XWeb页面导航工具，统一管理WebView页面的打开方式。
 */
public class XWebNavigator {

    public static void openWebPageWithBundle(Context context, Bundle bundle) {
        // A null context does nothing, so the caller gets no error and no page.
        if (context == null) return;
        new Router.RouterBuilder()
                .withPath(XWebConstants.XWEB_ACTIVITY_PATH)
                .withExtras(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .build()
                .navigateFrom(context);
    }

    public static void openWebUrl(Context context, String url) {
        if (context == null) return;
        // The url is the only extra here; other XWebConstants keys need the Bundle variant.
        new Router.RouterBuilder()
                .withPath(XWebConstants.XWEB_ACTIVITY_PATH)
                .withString(XWebConstants.URL, url)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .build()
                .navigateFrom(context);
    }

    public static void openWebPageWithBundleForResult(Activity activity, Bundle bundle) {
        if (activity == null) return;
        new Router.RouterBuilder()
                .withPath(XWebConstants.XWEB_ACTIVITY_PATH)
                .withExtras(bundle)
                .build()
                .navigateForResult(activity, XWebConstants.REQUEST_CODE_WEB);
    }

    public static void openWebUrlForResult(Activity activity, String url) {
        if (activity == null) return;
        // Like openWebPageWithBundleForResult, this one sets no launch flags: a new-task launch
        // would cancel the result at once.
        new Router.RouterBuilder()
                .withPath(XWebConstants.XWEB_ACTIVITY_PATH)
                .withString(XWebConstants.URL, url)
                .build()
                .navigateForResult(activity, XWebConstants.REQUEST_CODE_WEB);
    }
}
