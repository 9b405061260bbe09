/*
 * Counts player, router and ad-out events on an ApplicationEventReporter, and sends pay and
 * request events through PayReporter and EventReporter. init creates all three, and the reporting
 * methods assume it has run. The counters go out only while isEnable is true; the pay and request
 * calls ignore it. firstReport records whether the first play has been counted and decides whether
 * reportChange counts anything. countIntradayReport keeps a per-instance counter alongside a
 * per-day record in preferences.
 */
package app.report7;

import app.player.ContextComponent;
import app.stats.EventReporter;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.PrefsKeys;
import app.util7.TimeUtil;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.bigdata.ApplicationEventReporter;
import com.rallerel.mpdt.statistics.bigdata.PayReporter;

import java.util.Date;

public class MediaPlayReporter extends ContextComponent {
    public PayReporter bigDataReporter;
    public EventReporter requestReporter;
    public boolean isEnable = true;
    /**
     * True until the first play is counted or an authorised start is seen; reportChange counts
     * nothing while it stays true.
     */
    public boolean firstReport = true;
    public ApplicationEventReporter statisticsReporter;
    public static final String OUT_TYPE = "out";
    public static final String OUT_DOWNLOAD_TYPE = "out-download";

    /**
     * Codes matched in reportErrorCode: these three errors and TYPE_AUTH_SUCCESS.
     */
    private static final int NET_ERROR = 10001;
    private static final int ERROR_ERROR = 10002;
    private static final int AUTH_ERROR = 10003;

    private static final int TYPE_AUTH_SUCCESS = 20001;

    public boolean pending = false;

    /**
     * Raised by countIntradayReport, which stops raising it at 5 and resets it to 0 on errorCode
     * 1.
     */
    public int reportCounter = 0;

    public MediaPlayReporter() {

    }

    @Override
    public void init() {
        super.init();
        // Only reportEvent checks statisticsReporter for null; the other methods dereference these
        // reporters directly.
        statisticsReporter = ApplicationEventReporter.create(context);
        bigDataReporter = PayReporter.create(context);
        requestReporter = EventReporter.create(context);
    }

    public void reportBuffer() {
        if (isEnabled()) {
            statisticsReporter.reportCdnStart(1);
        }
    }

    public void reportEvent(String event) {
        if (statisticsReporter != null && isEnabled()) {
            statisticsReporter.reportAdOut(event, 1);
        }
    }

    public void reportAction(String payAction) {
        bigDataReporter.sendPay(DeviceInfo.getDeviceId(), DeviceInfo.getVersionName(),
                payAction, "1", AppConstants.isFlagH);
    }

    public void reportPlayStarted(boolean isAuth) {
        // An authorised start clears firstReport without counting PvFirst, so reportPlayEnd will
        // not count it later.
        if (isAuth && firstReport) {
            firstReport = false;
        }
        if (isEnabled()) {
            statisticsReporter.reportPvStart(1);
            statisticsReporter.reportPvNoAuth(1);
        }
    }

    /**
     * Counts one start, PvFirst only while firstReport is true, and one success. firstReport is
     * cleared even when reporting is disabled, so PvFirst is counted at most once per instance.
     */
    public void reportPlayEnd() {
        if (isEnabled()) {
            statisticsReporter.reportPvStart(1);
        }
        if (firstReport) {
            if (isEnabled()) {
                statisticsReporter.reportPvFirst(1);
            }
            firstReport = false;
        }
        if (isEnabled()) {
            statisticsReporter.reportPvSuccess(1);
        }
    }

    public void reportOutType(boolean isOutClick, boolean isAdDownload) {
        // An out click counts nothing; otherwise an ad download counts "out-download" and anything
        // else counts "out".
        if (!isOutClick) {
            if (isAdDownload) {
                if (isEnabled())
                    statisticsReporter.reportAdOut(OUT_DOWNLOAD_TYPE, 1);
            } else {
                if (isEnabled()) {
                    statisticsReporter.reportAdOut(OUT_TYPE, 1);
                }
            }
        }
    }

    public void reportStage(int stage) {
        // Counts the success side of the five types that reportStatus counts.
        reportStatusInternal(stage);
    }

    public boolean isEnabled() {
        return isEnable;
    }

    public void reportPlayResume() {
        if (isEnabled()) {
            statisticsReporter.reportPvStart(1);
            statisticsReporter.reportPvNoAuth(1);
        }
    }

    public void reportError(int type, int what, String info) {
        if (isEnabled()) {
            // type, what and info are not read; each enabled call counts one CDN error.
            statisticsReporter.reportCdnError(1);
        }
    }

    public void reportPause() {
        if (isEnabled()) {
            statisticsReporter.reportCdnSuccess(1);
        }
    }

    public void countIntradayReport(int type, int errorCode) {
        // A code of 1 after at least one count resets the counter and ends the call.
        if (reportCounter > 0 && errorCode == 1) {
            reportCounter = 0;
            return;
        }

        // Only multiples of 300 count, including 0 and negatives such as -300, and only while the
        // counter is below 5.
        if (errorCode % 300 == 0 && reportCounter < 5) {
            int intradayCount = PrefsKeys.getInt("intradayReportCounter", 0);
            // The stored "reporttime" defaults to 0, so with no record the days differ and the
            // else branch starts a new day.
            boolean isSamaDay = TimeUtil.isSameDay(new Date(System.currentTimeMillis()),
                    new Date(PrefsKeys.getLong("reporttime", 0L)));
            if (isSamaDay) {
                // On the same day, the counter rises only while the stored daily count is below
                // 100; this method only ever writes that stored count to 0.
                if (intradayCount < 100) {
                    reportCounter++;
                    Logger2.debug("mediaReport", "同一天-----totalCounter=" + reportCounter);
                }
            } else {
                // A new day zeroes the stored count, stores the current time and counts: errorCode
                // 600 with the counter at 2 leaves it at 3.
                PrefsKeys.putIntCommit("intradayReportCounter", 0);
                PrefsKeys.putLongCommit("reporttime", System.currentTimeMillis());
                reportCounter++;
                Logger2.debug("mediaReport", "非同一天-----totalCounter=" + reportCounter);
            }
        }
    }

    public void reportErrorCode(int errCode, boolean isStartAuth, String execontent) {

        // NET_ERROR and AUTH_ERROR send action "2" and ERROR_ERROR sends "3", each only when
        // isStartAuth. TYPE_AUTH_SUCCESS sends "4" with empty content regardless. String.valueOf
        // turns a null execontent into "null", and other codes send nothing.
        switch (errCode) {
            case NET_ERROR:
                if (isStartAuth)
                    bigDataReporter.sendPay(DeviceInfo.getDeviceId(), DeviceInfo.getVersionName(),
                            String.valueOf(execontent), "2", AppConstants.isFlagH);
                break;
            case ERROR_ERROR:
                if (isStartAuth)
                    bigDataReporter.sendPay(DeviceInfo.getDeviceId(), DeviceInfo.getVersionName(),
                            String.valueOf(execontent), "3", AppConstants.isFlagH);
                break;
            case AUTH_ERROR:
                if (isStartAuth)
                    bigDataReporter.sendPay(DeviceInfo.getDeviceId(), DeviceInfo.getVersionName(),
                            String.valueOf(execontent), "2", AppConstants.isFlagH);
                break;
            case TYPE_AUTH_SUCCESS:
                bigDataReporter.sendPay(DeviceInfo.getDeviceId(), DeviceInfo.getVersionName(),
                        "", "4", AppConstants.isFlagH);
                break;
        }
    }

    public void reportRequest(boolean entrySuccess, RequestParams params) {
        // The failure event is sent only when entrySuccess is true.
        if (entrySuccess)
            requestReporter.reportPlayFailure(params);
    }

    public void reportStatus(int type) {
        // Types 1 to 5 map to router start, retry, manual retry, change and replay; other values
        // count nothing.
        switch (type) {
            case 1:
                if (isEnabled()) {
                    statisticsReporter.reportRouterStart(1);
                }
                break;
            case 2:
                if (isEnabled()) {
                    statisticsReporter.reportRouterRetry(1);
                }
                break;
            case 3:
                if (isEnabled()) {
                    statisticsReporter.reportRouterManualRetry(1);
                }
                break;
            case 4:
                if (isEnabled()) {
                    statisticsReporter.reportRouterChange(1);
                }
                break;
            case 5:
                if (isEnabled()) {
                    statisticsReporter.reportRouterReplay(1);
                }
                break;

        }
    }

    public final void reportStatusInternal(int type) {
        // Types 1 and 5 both count router success; types 2 to 4 count the matching success
        // counters.
        switch (type) {
            case 1:
                if (isEnabled()) {
                    statisticsReporter.reportRouterSuccess(1);
                }
                break;
            case 2:
                if (isEnabled()) {
                    statisticsReporter.reportRouterRetrySuccess(1);
                }
                break;
            case 3:
                if (isEnabled()) {
                    statisticsReporter.reportRouterManualRetrySuccess(1);
                }
                break;
            case 4:
                if (isEnabled()) {
                    statisticsReporter.reportRouterChangeSuccess(1);
                }
                break;
            case 5:
                if (isEnabled()) {
                    statisticsReporter.reportRouterSuccess(1);
                }
                break;

        }
    }

    public void reportQuit() {
        if (isEnabled()) {
            statisticsReporter.reportRouterError(1);
        }
    }

    public void reportPlayUrl(String url) {
        requestReporter.reportAdEnd(url);
    }

    public void reportPlayDetail(String detail) {
        requestReporter.reportAdStart(detail);
    }

    public void reportPlaySwitch(String switchUrl) {
        requestReporter.reportPageView(switchUrl);
    }

    public void setEnabled(boolean enabled) {
        isEnable = enabled;
    }

    public void reportChange(int type, boolean isOutClick) {
        // Counts only after firstReport has been cleared: an out click as "out-download",
        // otherwise "change-" plus type, so type 2 gives "change-2".
        if (!firstReport) {
            if (isOutClick) {
                if (isEnabled())
                    statisticsReporter.reportAdOut(OUT_DOWNLOAD_TYPE, 1);
            } else {
                if (isEnabled()) {
                    statisticsReporter.reportAdOut("change-" + type, 1);
                }
            }
        }
    }
}
