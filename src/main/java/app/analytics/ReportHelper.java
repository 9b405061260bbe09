/*
 * Records app-start and page-load timing marks through MGDCManager under the event names
 * "app_start" and "page_duration". AppStartReporter keeps one static extras map that lives only
 * between startLaunch and reportAndClear, and the ads values attach to that map.
 * PageDurationReporter keeps no state of its own but reads the static launchFromAds flag, so
 * callers set that flag through setLaunchFromAds before a page state is reported. Every member is
 * static, so all callers share the same flag and map.
 */
package app.analytics;

import android.text.TextUtils;

import com.rallerel.oversea.report.MGDCManager;

import java.util.HashMap;
import java.util.Map;

public class ReportHelper {
    public static final String ADS_TYPE_KEY = "ads_type";
    public static final String ADS_STATE_KEY = "ads_state";
    public static final String LAUNCH_TYPE_KEY = "launch_type";

    public static final String ADS_TYPE_0 = "0";
    public static final String ADS_TYPE_1 = "1";

    public static final String PAGE_STATE_KEY = "page_state";
    public static final String PAGE_STATE_0 = "0";
    public static final String PAGE_STATE_1 = "1";
    public static final String PAGE_STATE_2 = "2";
    public static final String PAGE_STATE_3 = "3";
    public static final String PAGE_STATE_4 = "4";

    public static final String LAUNCH_TYPE_0 = "0";
    public static final String LAUNCH_TYPE_1 = "1";
    /**
     * Static and shared by all callers; it decides whether reportPageState sends launch_type "1"
     * or "2".
     */
    public static boolean launchFromAds = false;

    public static boolean isLaunchFromAds() {
        return launchFromAds;
    }

    public static void setLaunchFromAds(boolean landFromAds) {
        ReportHelper.launchFromAds = landFromAds;
    }

    /**
     * 启动页时间埋点：app_start
     */
    public static class AppStartReporter {
        /**
         * Owned by the current launch: startLaunch creates it, and reportAndClear empties it and
         * sets it back to null.
         */
        public static Map<String, Object> extras;

        public static void setAdsType(String adTypes) {
            putExtra(ADS_TYPE_KEY, adTypes);
        }

        public static void setAdsState(String adsState) {
            putExtra(ADS_STATE_KEY, adsState);
        }

        /**
         * Any key can be stored here, not just the ads keys; when no map exists, the value is
         * silently dropped rather than causing a failure.
         */
        public static void putExtra(String adType, String val) {
            if (extras != null) {
                extras.put(adType, val);
            }
        }

        public static void startLaunch() {
            MGDCManager.getInstance().recordTime("app_start", "launch_init");
            // The map is created after the launch_init mark, and a fresh map replaces any extras
            // left over from a launch that was never reported.
            extras = new HashMap<>();
        }

        public static void reportLaunchFinish() {
            MGDCManager.getInstance().recordTime("app_start", "launch_finish");
        }

        public static void reportAdsStart() {
            MGDCManager.getInstance().recordTime("app_start", "ads_start");
        }

        public static void reportAdsEnd() {
            MGDCManager.getInstance().recordTime("app_start", "ads_end");
        }

        public static void reportInterrupted() {
            MGDCManager.getInstance().recordInterrupted("app_start", "app_interupted", false);
        }

        public static void reportAndClear() {
            // A copy is sent so that clearing the map below cannot change what was handed over; if
            // startLaunch was never called, null is sent instead.
            MGDCManager.getInstance().reportTime("app_start", extras == null ? null : new HashMap<>(extras));
            if (extras != null) {
                extras.clear();
                extras = null;
            }
        }
    }

    /**
     * 页加载时间埋点：page_duration
     */
    public static class PageDurationReporter {

        public static void reportPageInterrupted() {
            MGDCManager.getInstance().recordPageInterrupted("page_duration", "channel",
                    "page_interupted", Boolean.FALSE);
        }

        public static void reportPageState(String state) {
            Map<String, Object> extra = null;
            // A null or empty state sends null extras, so the launch type is left out as well.
            if (!TextUtils.isEmpty(state)) {
                extra = new HashMap<>();
                extra.put(PAGE_STATE_KEY, state);
                // A false flag gives the literal "2", not LAUNCH_TYPE_0; for example, state "3"
                // with launchFromAds false sends page_state "3" and launch_type "2".
                extra.put(LAUNCH_TYPE_KEY, ReportHelper.isLaunchFromAds() ? LAUNCH_TYPE_1 : "2");
            }
            MGDCManager.getInstance().reportPageTime("page_duration", "channel", extra);
        }

        public static void reportResFinish() {
            MGDCManager.getInstance().recordPageTime("page_duration", "channel", "res_finish");
        }

        public static void reportPageInit() {
            MGDCManager.getInstance().recordPageTime("page_duration", "channel", "page_init");
        }

        public static void reportDataFinish() {
            MGDCManager.getInstance().recordPageTime("page_duration", "channel", "data_finish");
        }
    }
}
