/*
 * Times app launch and the splash-ad stage. Durations in milliseconds go out through
 * ReportEvents.LaunchReport, and ad phase state goes to ReportHelper.AppStartReporter. One shared
 * instance holds the state: launchStartTime (0 means no timing is running), adHandled, hasAd and
 * guideDuration. markLaunchStart begins timing, and reportSkipAd or reportAdRenderFail marks the
 * ad stage handled. reportMainResume then sends the total once and clears launchStartTime and
 * adHandled. The ad methods take their start time from the caller, and reportSkipAd,
 * reportAdRenderFail and reportAdRenderSuccess skip their timed events when it is 0.
 */
package app.launch.stats;

import android.util.Log;

import app.analytics.ReportHelper;
import com.rallerel.oversea.report.ReportEvents;
import com.teltenix.net.bean.CustomCalleLiaBean;

/**
 * 启动耗时及各阶段耗时的上报
 */
public class LaunchStats {
    /**
     * Created eagerly, so every caller shares this instance's fields.
     */
    public static final LaunchStats INSTANCE = new LaunchStats();

    public static LaunchStats getInstance() {
        return INSTANCE;
    }

    /**
     * 启动开始时间，为 0 表示未开始计时
     */
    public long launchStartTime = 0;

    /**
     * 为 true 时 reportMainResume 才会上报启动耗时
     */
    public boolean adHandled = false;

    /**
     * 接口返回无广告（错误码 700001）时为 false
     */
    public boolean hasAd = true;
    /**
     * 引导页停留时长
     */
    public int guideDuration;

    /**
     * Zero makes isStarted false and blocks reportMainResume.
     */
    public void resetStartTime() {
        launchStartTime = 0;
    }

    public boolean isStarted() {
        return launchStartTime != 0;
    }

    /**
     * With launchStartTime still 0, this sends the whole epoch millisecond count narrowed to int.
     */
    public void reportAppInit() {
        ReportEvents.LaunchReport.reportConsume("Launch-Application-Init", (int)(System.currentTimeMillis() - launchStartTime));
    }

    public void reportGuideTime() {
        ReportEvents.LaunchReport.reportConsume("Launch-Guide", (int) (System.currentTimeMillis() - launchStartTime));
    }

    /**
     * 参数为 false 时上报引导页停留时长
     */
    public void reportGuideStatus(boolean data) {
        // true sends nothing, and an unset guideDuration sends 0.
        if (!data) {
            ReportEvents.LaunchReport.reportConsume("Launch-Guide", guideDuration);
        }
    }
    /**
     * 上报未展示开机广告的原因和耗时，并结束广告阶段的统计
     */
    public void reportSkipAd(long startTime, CustomCalleLiaBean adBean) {
        // Set before the startTime check, so a 0 start still enables reportMainResume.
        adHandled = true;
        if (startTime != 0) {
            String errorCode = "api-error";
            // Code 700001 sends "none" and clears hasAd, while a null bean or any other code sends
            // "api-error".
            if (adBean != null && adBean.getErrorCode() == 700001) {
                errorCode = "none";
                hasAd = false;
            }
            ReportEvents.LaunchReport.reportConsumeWithType("Launch-SkipAD", errorCode, (int) (System.currentTimeMillis() - startTime));
        }
        ReportHelper.AppStartReporter.setAdsState("1");
        ReportHelper.AppStartReporter.setAdsType("0");
        ReportHelper.AppStartReporter.reportAdsEnd();
    }

    public void reportAdBootResult(long startTime, CustomCalleLiaBean data) {
        ReportHelper.AppStartReporter.reportAdsEnd();
        ReportHelper.AppStartReporter.setAdsState("0");
        // Type "3" is set only when the bean carries a huge-screen ad.
        if (data != null && data.getHugeScreenAd() != null) {
            ReportHelper.AppStartReporter.setAdsType("3");
        }
    }

    public void onAdBootStart() {
        ReportHelper.AppStartReporter.reportInterrupted();
    }

    /**
     * Opens the ad phase that reportSkipAd and reportAdBootResult close.
     */
    public void reportRequestAds() {
        ReportEvents.LaunchReport.reportConsumeWithType("ad-events", "requestAds", 0);
        ReportHelper.AppStartReporter.reportAdsStart();
    }

    public void reportAdRenderFail(long startTime) {
        adHandled = true;
        ReportEvents.LaunchReport.reportConsumeWithType("ad-events", "ad_render_fail", 0);
        if (startTime != 0) {
            ReportEvents.LaunchReport.reportConsumeWithType("Launch-SkipAD", "play-error", Long.valueOf(System.currentTimeMillis() - startTime).intValue());
        }
    }

    public void reportAdRenderSuccess(CustomCalleLiaBean data, long startTime) {
        ReportEvents.LaunchReport.reportConsumeWithType("ad-events", "ad_render_success", 0);
        if (startTime != 0) {
            int duration = (int) (System.currentTimeMillis() - startTime);
            // Zero or negative elapsed time skips the type events but still finishes the launch
            // below.
            if (duration > 0) {
                // data must be non-null on this path, and any other widget type closes the ad
                // phase with type "4".
                if ("ADS_BOOT".equals(data.getWidgetType())) {
                    ReportEvents.LaunchReport.reportConsume("AD-Image-Launch", duration);
                    ReportHelper.AppStartReporter.setAdsType("1");
                } else if ("ADS_BOOT_VIDEO".equals(data.getWidgetType())) {
                    ReportEvents.LaunchReport.reportConsume("AD-Video-Launch", duration);
                    ReportHelper.AppStartReporter.setAdsType("2");
                } else {
                    ReportHelper.AppStartReporter.reportAdsEnd();
                    ReportHelper.AppStartReporter.setAdsState("0");
                    ReportHelper.AppStartReporter.setAdsType("4");
                }
            }

            // adHandled is not set on this path, so reportMainResume needs another method to set
            // it.
            ReportHelper.AppStartReporter.reportLaunchFinish();
            ReportHelper.AppStartReporter.reportAndClear();
        }
    }

    public void reportAdRequestNet(long startTime) {
        ReportEvents.LaunchReport.reportConsume("Launch-AD-REQUEST-NET", (int)(System.currentTimeMillis() - startTime));
    }

    public void reportCloseAd() {
        ReportEvents.LaunchReport.reportConsumeWithType("ad-events", "close_ad", 0);
    }

    /**
     * 上报启动总耗时，并清除 launchStartTime
     */
    public void reportMainResume() {
        if (adHandled && launchStartTime != 0) {
            long endTime = System.currentTimeMillis();
            // Example: start 1000 and now 4500 give 3500 ms, which is under 15000, so a split
            // event follows.
            int launchTime = (int) (endTime - launchStartTime);
            ReportEvents.LaunchReport.reportConsume("App-Launch", launchTime);
            launchStartTime = 0;
            adHandled = false;
            // Above 15000 ms only a warning is logged, and exactly 15000 takes the split branch.
            if (launchTime > 15 * 1000) {
                // 这里看看15s以上有多少,并收集对应版本信息
                Log.w("AnalyticsSplash", "report___ON_MAIN_RESUME: " + "这里看看15s以上有多少,并收集对应版本信息");
            } else {
                // Nothing here sets hasAd back to true, so after one 700001 response later reports
                // also use App-Launch-No-AD.
                if (hasAd) {
                    ReportEvents.LaunchReport.reportConsume("App-Launch-AD-TimeOut", launchTime);
                } else {
                    ReportEvents.LaunchReport.reportConsume("App-Launch-No-AD", launchTime);
                }
            }
            ReportHelper.AppStartReporter.reportLaunchFinish();
            ReportHelper.AppStartReporter.reportAndClear();
        }
    }

    public void markLaunchStart() {
        launchStartTime = System.currentTimeMillis();
        ReportHelper.AppStartReporter.startLaunch();
    }
}
