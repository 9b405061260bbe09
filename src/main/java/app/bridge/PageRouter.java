/*
 * Forwards page-opening requests to the web layer. The bundle and URL variants open a web page,
 * and the Activity variants use XWebNavigator's for-result calls so the activity can receive a
 * result back. startPageByUrl instead wraps the URL into an internal scheme URL and dispatches it
 * through SchemeOpener.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.xweb2.XWebNavigator;
import com.rallerel.oversea.me.jumper.SchemeUrls;
import scheme.dispatch.SchemeOpener;

public class PageRouter {

    public static void startPage(Context context, Bundle param) {
        XWebNavigator.openWebPageWithBundle(context, param);
    }

    public static void startPageByUrl(Context context, String url) {
        String scheme = SchemeUrls.buildWebviewUrl(url);
        SchemeOpener.openInternalUrl(context, scheme);
    }

    public static void startActivityPage(Activity activity, Bundle param) {
        XWebNavigator.openWebPageWithBundleForResult(activity, param);
    }

    public static void startActivityPageByUrl(Activity activity, String url) {
        XWebNavigator.openWebUrlForResult(activity, url);
    }

}
