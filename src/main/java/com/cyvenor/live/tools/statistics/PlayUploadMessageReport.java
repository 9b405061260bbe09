/*
 * Sends playback status reports to the server in four kinds, set with changeReportType. Type "1"
 * comes from a heartbeat that repeats every five minutes, type "0" from addPushCount, type "2"
 * from errUpMessage and type "3" from doneUpMessage. report stores the PlayParams and starts the
 * heartbeat. Every kind except immediatelyReport goes through InnerHandler on the main looper and
 * then innerReport, which sends only while mStart is true. The first heartbeat sets mStart, and a
 * sent type "3" clears it.
 */
package com.cyvenor.live.tools.statistics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvenor.live.tools.statistics.core.IParams;
import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.lang.ref.WeakReference;

/**
 * 服务器数据上报
 */
class PlayUploadMessageReport extends PlayReport {

    private static String PLAY_ERR_CODE_SELF = "33.";
    /**
     * Volatile so that a value written by the main-thread handler is seen by addPushCount callers
     * on other threads.
     */
    private volatile boolean mStart = false;
    private PlayParams mParams;
    private final InnerHandler mInnerHandler = new InnerHandler(this);

    PlayUploadMessageReport(int type) {
        super(type);
    }

    @Override
    public void report(IParams params) {
        // Pending heartbeats and queued reports are cancelled first, so calling report twice does
        // not run two five-minute cycles. A null or non-PlayParams argument only stops the old
        // cycle.
        mInnerHandler.end();
        if (params != null && params instanceof PlayParams) {
            mParams = (PlayParams) params;
            // WHAT is sent with no delay, so the first type "1" report and mStart = true happen on
            // the next main-looper pass.
            mInnerHandler.delayReport(params);
        }
    }

    /**
     * Sends straight through the parent report, skipping the handler queue and the mStart check.
     */
    public void immediatelyReport(IParams params) {
        if (params != null) {
            super.report(params);
        }
    }

    private void setStart(boolean needReport) {
        mStart = needReport;
    }

    @Override
    public void endReport() {
        super.endReport();
        mInnerHandler.end();
    }

    private void innerReport(IParams params) {
        Logger.d("PlayUploadMessageReport", "type:" + mParams.mReportType + "mStart：" + mStart + " param " + params);
        // Drops reports that arrive before the first heartbeat, and after a type "3" report until
        // the next heartbeat tick.
        if (!mStart) {
            return;
        }
        if (params == null) {
            return;
        }

        // The sent object becomes mParams, so later addPushCount, error and done calls edit the
        // instance that went out last.
        mParams = (PlayParams) params;
        super.report(mParams);

        if ("3".equals(mParams.mReportType)) {
            setStart(false);
        }
    }

    public void addPushCount() {
        if (!mStart) {
            return;
        }
        if (mParams == null) {
            return;
        }

        mParams.addMark();
        mParams.refreshLastTime();
        // A type "0" report goes out only when getMark() reads exactly 1 after addMark. The
        // heartbeat calls refreshMark after each tick.
        if (mParams.getMark() == 1) {
            mParams.changeReportType("0");
            mParams.setErrorCode("");
            mInnerHandler.report(mParams.clonePlayParams());
        }
    }

    public void doneUpMessage() {
        if (mParams == null) {
            return;
        }

        // 通知结束上报
        mParams.changeReportType("3");
        mParams.setErrorCode("");
        mInnerHandler.report(mParams.clonePlayParams());
    }

    private PlayParams getParams() {
        return mParams;
    }

    public void errUpMessage(int standardWhat, int what) {
        if (mParams == null) {
            return;
        }

        mParams.setWhat(standardWhat + "");
        mParams.setExtra(what + "");
        mParams.changeReportType("2");
        // Example: standardWhat 1 and what -38 give extra "-38" and error code "33.1-38".
        // makeParams emits this code only for type "2".
        mParams.setErrorCode(PLAY_ERR_CODE_SELF + standardWhat + what);
        mInnerHandler.report(mParams.clonePlayParams());
    }

    /**
     * Runs on the main looper, so every message and the innerReport call it makes runs on the main
     * thread, one at a time. It holds the report only weakly and drops messages once the report is
     * gone.
     */
    private static final class InnerHandler extends Handler {
        private final WeakReference<PlayUploadMessageReport> mWeakReference;
        private static final int WHAT = 0x1;
        private static final int REPORT = 0x2;

        /**
         * 5 * 60 * 1000 = 300000 ms, the gap between heartbeat reports.
         */
        private static final int DELAY_TIME = 5 * 60 * 1000;

        private InnerHandler(PlayUploadMessageReport report) {
            super(Looper.getMainLooper());
            this.mWeakReference = new WeakReference<>(report);
        }

        public void delayReport(IParams params) {
            Message message = Message.obtain(this, WHAT, params);
            sendMessage(message);
        }

        public void end() {
            // Removing both kinds stops the heartbeat chain and discards queued reports that have
            // not been handled yet.
            removeMessages(WHAT);
            removeMessages(REPORT);
        }

        public void report(IParams params) {
            Message message = this.obtainMessage(REPORT, params);
            sendMessage(message);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayUploadMessageReport report = mWeakReference.get();
            Logger.d("stati", "msg:" + msg.what + " report " + report);
            switch (msg.what) {
                case WHAT:
                    if (report == null) {
                        return;
                    }

                    // The heartbeat reads the report's current mParams, not msg.obj.
                    PlayParams params = report.getParams();
                    if (params == null) {
                        Logger.d("stati", "params is null");
                        return;
                    }

                    params.changeReportType("1");
                    params.setErrorCode("");
                    // mStart must be set before innerReport, or this heartbeat report itself would
                    // be dropped.
                    report.setStart(true);
                    report.innerReport(params);
                    params.refreshMark();
                    // Re-posting WHAT after each tick keeps the cycle going until end removes it.
                    Message message = Message.obtain(this, WHAT);
                    sendMessageDelayed(message, DELAY_TIME);
                    break;
                case REPORT:
                    if (report == null) {
                        return;
                    }
                    report.innerReport((IParams) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
