/*
 * Process-wide singleton that records timing points for app start, initialization and ad loading,
 * plus the id of the current ad request, and logs each step. The start and mark methods write its
 * volatile fields; release and resetState reset them to zero and an empty id. reportCreativeTrack
 * and reportCreativeClick act only on a bean whose uniqueId equals the id set by requestAd, so
 * requestAd must come first. isDataValid compares the init times set by startApplicationInitialize
 * and markInitializeEnd.
 */
package ads.trace;

import android.os.SystemClock;
import android.text.TextUtils;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.net.bean.CalleLiaBean;

public class AdLifecycleTracker {

    public static AdLifecycleTracker getInstance() {
        // The holder class is initialized on first access, so the single shared instance is
        // created lazily and safely across threads by class initialization.
        return InstanceHolder.get();
    }

    /**
     * The fields are volatile so that values written on one thread are seen on others, including
     * from the methods that are not synchronized.
     */
    public volatile long appStartTime;
    public volatile long loadStartTime;
    public volatile long initStartTime;
    public volatile long initEndTime;
    public volatile String adRequestId;

    public synchronized void recordSelfLogicTime(long requestAdStartTime) {
        // Computes a wall-clock difference, so the argument must also come from
        // System.currentTimeMillis. For example, a start of 1000 and a current time of 1250 logs
        // 250.
        long timeCost = System.currentTimeMillis() - requestAdStartTime;
        SourceKitLogger.d("calleLiaTrace", "recordSelfLogic：" + timeCost);
    }

    public synchronized void endRequestAd() {
        SourceKitLogger.d("calleLiaTrace", "endRequestAd");
    }

    public final synchronized void release() {
        SourceKitLogger.d("calleLiaTrace", "release");
        appStartTime = 0;
        loadStartTime = 0;
        initStartTime = 0;
        initEndTime = 0;
        adRequestId = "";
    }

    public final boolean isDataValid(CalleLiaBean calleLiaBean) {
        SourceKitLogger.d("calleLiaTrace", "checkData");
        // With init start 500 and end 800 the difference is 300 and the check passes. If
        // markInitializeEnd was never called, the end is 0 while the start is positive, the
        // difference is negative, and the result is false.
        if (initEndTime - initStartTime < 0 || calleLiaBean == null || calleLiaBean.reportCreativeTrackInfo == null
                || calleLiaBean.reportCreativeTrackInfo.reqDuration <= 0) {
            SourceKitLogger.d("calleLiaTrace", "checkData:" + false);
            return false;
        }
        SourceKitLogger.d("calleLiaTrace", "checkData:true" + "calleLiaBean:" + calleLiaBean.reportCreativeTrackInfo.toString());
        return true;
    }

    public void handleCalleLiaTrace(CalleLiaBean calleLiaBean) {
        AdTraceUtils.handleCalleLia(calleLiaBean);
    }

    public void handleCalleLiaEmpty(CalleLiaBean calleLiaBean) {
    }

    public void enableVerboseLog() {
        SourceKitLogger.setLogLevel(SourceKitLogger.LOG_LEVEL.verbose);
    }

    public synchronized void requestAd(String requestId) {
        adRequestId = requestId;
        SourceKitLogger.d("calleLiaTrace", "requestAd");
    }

    public void startApplicationInitialize(long startTime) {
        appStartTime = startTime;
        // elapsedRealtime is monotonic, unlike the appStartTime passed in, so the measured init
        // interval is not affected by clock changes.
        initStartTime = SystemClock.elapsedRealtime();
        SourceKitLogger.d("calleLiaTrace", "startApplicationInitialize");
    }

    public void markInitializeEnd() {
        initEndTime = SystemClock.elapsedRealtime();
        SourceKitLogger.d("calleLiaTrace", "endInitialize");
    }

    public void startLoad(long startTime) {
        loadStartTime = startTime;
        SourceKitLogger.d("calleLiaTrace", "startLoad");
    }

    public void showAd() {
        SourceKitLogger.d("calleLiaTrace", "showAd");
    }

    public synchronized void handleAdResult(CalleLiaBean calleLiaBean, boolean end) {
    }

    public synchronized void reportCreativeTrack(CalleLiaBean calleLiaBean) {
        // The stored request id must be non-empty and equal to the bean's uniqueId. Beans from
        // other requests, or beans arriving before requestAd, are ignored.
        if (!TextUtils.isEmpty(adRequestId)
                && calleLiaBean != null && calleLiaBean.reportCreativeTrackInfo != null
                && TextUtils.equals(adRequestId, calleLiaBean.uniqueId)) {
            calleLiaBean.reportCreativeTrackInfo.markEnd();
        }
    }

    /**
     * Applies the same id match as reportCreativeTrack, but calls markStart on the bean's track
     * info.
     */
    public synchronized void reportCreativeClick(CalleLiaBean calleLiaBean) {
        if (!TextUtils.isEmpty(adRequestId)
                && calleLiaBean != null && calleLiaBean.reportCreativeTrackInfo != null
                && TextUtils.equals(adRequestId, calleLiaBean.uniqueId)) {
            calleLiaBean.reportCreativeTrackInfo.markStart();
        }
    }

    public synchronized void resetState() {
        // Delegates to release. Both methods are synchronized on this instance, and the lock is
        // reentrant, so the nested call does not block.
        release();
    }

    public static class InstanceHolder {

        public static final AdLifecycleTracker INSTANCE = new AdLifecycleTracker();

        public static AdLifecycleTracker get() {
            return INSTANCE;
        }
    }

}
