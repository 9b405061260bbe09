/*
 * Sends one playback error to the error event reporter, along with the app context and a map of
 * extra fields. Nothing is sent when errMsg is empty, and sptime and eleid are added only when
 * they are non-empty.
 */
package video.interactive;

import ad.landing.AdContext;
import analytics.events.ErrorEventReporter;

import android.text.TextUtils;

import java.util.HashMap;

public class PlayReporter {

    public static void report(String errMsg, String spTime, String vid, String maid, String point, String urlId) {
        if (TextUtils.isEmpty(errMsg)) {
            return;
        }

        HashMap<String, String> reportParam = new HashMap<>();

        if (!TextUtils.isEmpty(spTime)) {
            reportParam.put("sptime", spTime);
        }

        if (!TextUtils.isEmpty(point)) {
            reportParam.put("eleid", point);
        }

        // vid and maid are always put into the map, even when they are null or empty.
        reportParam.put("vid", vid);
        reportParam.put("maid", maid);
        // falls back to the error message when no url id is given
        new ErrorEventReporter().reportErrorSimple(AdContext.getContext(),
                TextUtils.isEmpty(urlId) ? errMsg : urlId,
                errMsg, reportParam);
    }

}
