/*
 * Shared string keys for ad events and actions, plus a helper that fills macro placeholders in
 * tracking URLs and reports each one through the shared network client.
 */
package ad.landing;

import android.text.TextUtils;

import java.util.List;

import manager.NetworkClientHolder;

public class AdConstants {
    public static String skipFrontKey = "MGAD_SKIP_FRONT";
    public static String skipAd = "SKIP_AD";
    public static String openLandPage = "OPEN_LAND_PAGE";
    public static String reportAdEvent = "REPORT_AD_EVENT";
    public static String startEvent = "START";
    public static String exitEvent = "EXIT";
    public static String nativeSdk ="MGAD_SDK_NATIVE";
    public static  String closeEvent= "close";
    public static  String playNextEvent= "playNext";
    public static  String renderAdEvent= "renderAD";

    public static String gameAdSkip = "game_ad_skip";

    public static String preOpenEvent = "pre_open";

    public static String closeSelfEvent = "close_self";
    /**
     * Same text as closeEvent.
     */
    public static String closeNotify = "close";
    public static String startAction = "start";

    /**
     * Every non-empty URL gets [EV_KEY] replaced by game_ad_skip and [EV_V1] replaced by v1 before
     * it is reported. Example: with v1 close, k=[EV_KEY]&v=[EV_V1] becomes k=game_ad_skip&v=close.
     * Empty entries are skipped.
     */
    public static void dispatchEvents(String v1, List<String> urls) {
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                url = url.replace("[EV_KEY]", gameAdSkip).replace("[EV_V1]", v1);
                if (!TextUtils.isEmpty(url)) {
                    NetworkClientHolder.getInstance().getService().report(url);
                }
            }
        }
    }
}
