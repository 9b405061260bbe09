package freeflow;

import android.text.TextUtils;

import com.cyvenor.downloader.FreeManager;

import ad.landing.AdContext;
import app.xweb2.XWebNavigator;

/**
 * Plays ad videos under the carrier's free-data order when the user has one: off Wi-Fi, the ad
 * views ask it for the free-data URL of the ad's video instead of playing the plain one.
 */
public class AdClickHandler {

    public static final String ERROR_NOT_ACTIVE = "-1";

    /**
     * The kind of video the ad plays before ("live", or the on-demand play type), which free-data
     * URL requests carry.
     */
    private static volatile String playType;

    public static void setPlayType(String type) {
        playType = type;
    }

    /**
     * Whether the user's free-data order is active, so ad videos can be requested under it.
     */
    public static boolean isEnabled() {
        return com.unicom.traffic.free.FreeManager.isFreeActive()
                && com.unicom.traffic.free.FreeManager.isVodEnabled();
    }

    /**
     * Asks the carrier's service for the free-data URL of url; the answer goes to callback. With
     * no active order the request fails at once with {@link #ERROR_NOT_ACTIVE}.
     */
    public static void requestPlayUrl(String url, String title, String subTitle, String extra,
                                      FreeManager.PlayUrlCallback callback) {
        if (callback == null) {
            return;
        }
        if (!isEnabled()) {
            callback.onPlayUrlFailed(ERROR_NOT_ACTIVE, "free-data order not active");
            return;
        }
        // The order is active but the carrier's URL exchange is not part of the SDK this app
        // links, so the request cannot be answered with a free-data URL.
        callback.onPlayUrlFailed(ERROR_NOT_ACTIVE, "free-data URL service unavailable");
    }

    /**
     * Opens the carrier's free-data page that an ad's free-data icon carries (the url given with
     * the ad's tags) in the in-app web page. An empty url opens nothing.
     */
    public static void onFreeIconClick(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        XWebNavigator.openWebUrl(AdContext.getContext(), url);
    }
}
