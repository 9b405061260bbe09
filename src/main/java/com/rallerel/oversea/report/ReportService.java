/*
 * Moves pv and cv reporting onto one background thread. The constructor first creates the
 * collectors and reporters, then starts a HandlerThread and binds a ReportHandler to its looper.
 * The public report methods only pack their arguments into a Bundle tagged with an action and post
 * it as MSG_REPORT. The handler thread dispatches on that action to a handle method, which fills
 * the matching collector and calls its reporter, so reports are processed one at a time in posting
 * order.
 */
package com.rallerel.oversea.report;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.oversea.report.data.cv.CvCollector;
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;
import com.rallerel.oversea.report.data.pv.PvCollector;
import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * <p>
 *     在后台线程中处理pv/cv上报
 * </p>
 */
public class ReportService {

    /**
     * Each reporter is constructed around its collector, so the handle methods set fields on the
     * collector and then call report() to send them.
     */
    public PvCollector pvCollector;
    public CvCollector cvCollector;
    public pvreport.PvReporter pvReporter;
    public cvreport.CvReporter cvReporter;
    public ReportHandler handler;

    /**
     * Bundle keys and action values shared by the posting methods and onHandleIntent; a Bundle
     * whose action matches none of them is ignored.
     */
    public static final String KEY_ACTION = "report.action";
    public static final String ACTION_PV = "report.action.PV";
    public static final String ACTION_CV = "report.action.CV";
    public static final String ACTION_PV_FROM_BACK = "report.action.PV_FROM_BACK";
    public static final String KEY_MOD = "report.extra.MOD";
    public static final String KEY_CNTP = "report.extra.CNTP";
    public static final String KEY_LOB = "report.extra.LOB";
    public static final int MSG_REPORT = 1;

    public ReportService() {
        initReporter();
        initHandlerThread();
    }

    @WithTryCatchRuntime
    private void initHandlerThread() {
        // start() must precede getLooper(), which waits until the thread's looper exists; messages
        // from all caller threads then run on this single thread.
        HandlerThread thread = new HandlerThread("video_reportSvc");
        thread.start();
        handler = new ReportHandler(thread.getLooper());
    }

    @WithTryCatchRuntime
    private void initReporter() {
        Log.w("NewPV", "onCreate: ReportService");
        pvCollector = new PvCollector();
        pvReporter = new pvreport.PvReporter(pvCollector);
        cvCollector = new CvCollector();
        cvReporter = new cvreport.CvReporter(cvCollector);
    }

    /**
     * 投递需要上报的pv
     * @param cntp  页面代码
     * @param lob   pv扩展字段
     */
    @WithTryCatchRuntime
    public void reportPv(String cntp, BasePvLob lob) {
        // Only queues the request; the collector is not touched until the handler thread processes
        // the message.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACTION, ACTION_PV);
        bundle.putString(KEY_CNTP, cntp);
        bundle.putSerializable(KEY_LOB, lob);
        sendReportMessage(bundle);
    }

    /**
     * 投递需要上报的pv（APP返回）
     * @param cntp  页面代码
     * @param lob   pv扩展字段
     */
    @WithTryCatchRuntime
    public void reportPvFromBack(String cntp, BasePvLob lob) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACTION, ACTION_PV_FROM_BACK);
        bundle.putString(KEY_CNTP, cntp);
        bundle.putSerializable(KEY_LOB, lob);
        sendReportMessage(bundle);
    }

    /**
     * 投递需要上报的cv
     * @param mod   模块代码
     * @param cntp  页面代码
     * @param lob   cv扩展字段
     */
    @WithTryCatchRuntime
    public void reportCv(String mod, String cntp, BaseCvLob lob) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACTION, ACTION_CV);
        bundle.putString(KEY_MOD, mod);
        bundle.putString(KEY_CNTP, cntp);
        bundle.putSerializable(KEY_LOB, lob);
        sendReportMessage(bundle);
    }

    @WithTryCatchRuntime
    private void sendReportMessage(Bundle bundle) {
        // Message.obtain reuses a pooled message. If handler is null the report is dropped with no
        // error.
        Message message = Message.obtain();
        message.what = MSG_REPORT;
        message.obj = bundle;
        if(handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Missing keys yield a null cntp, mod or lob, which are passed on unchanged; an unknown or
     * missing action does nothing.
     */
    @WithTryCatchRuntime
    private void onHandleIntent(Bundle bundle) {
        //获取传递来的数据
        if(bundle != null) {
            String action = bundle.getString(KEY_ACTION);
            if(ACTION_PV.equals(action)) {
                String cntp = bundle.getString(KEY_CNTP);
                BasePvLob lob = (BasePvLob) bundle.getSerializable(KEY_LOB);
                handleActionPv(cntp, lob);
            } else if(ACTION_PV_FROM_BACK.equals(action)) {
                String cntp = bundle.getString(KEY_CNTP);
                BasePvLob lob = (BasePvLob) bundle.getSerializable(KEY_LOB);
                handleActionPvFromBack(cntp, lob);
            } else if(ACTION_CV.equals(action)) {
                String mod = bundle.getString(KEY_MOD);
                String cntp = bundle.getString(KEY_CNTP);
                BaseCvLob lob = (BaseCvLob) bundle.getSerializable(KEY_LOB);
                handleActionCv(mod, cntp, lob);
            }
        }
    }

    @WithTryCatchRuntime
    private void handleActionPv(String cntp, BasePvLob lob) {
        Log.d("NewPV", "===============================");
        Log.d("NewPV", "handleActionPv: cntp=" + cntp);
        // The collector is one shared object that report() reads, so the lock keeps setting fields
        // and reporting together against other code that synchronizes on this service.
        synchronized (this) {
            if(pvCollector != null && pvReporter != null) {
                // The old cntp must be copied to lastp before cntp is overwritten: after pages A
                // then B, lastp is A and cntp is B.
                pvCollector.setLastp(pvCollector.getCntp());
                pvCollector.setCntp(cntp);
                pvCollector.setLob(lob);
                // agemod is the ordinal of the current age mode state as a string, so the first
                // enum constant gives "0". It is read fresh for every report.
                pvCollector.setAgemod(String.valueOf(AgeDataModel.getInstance().getAgeModeState().ordinal()));
                pvReporter.report();
            }
        }
    }

    @WithTryCatchRuntime
    private void handleActionPvFromBack(String cntp, BasePvLob lob) {
        Log.d("NewPV", "===============================");
        Log.d("NewPV", "handleActionPvFromBack: cntp=" + cntp);
        synchronized (this) {
            if(pvCollector != null && pvReporter != null) {
                // A back report sets lastp to null instead of carrying over the previous cntp.
                pvCollector.setLastp(null);
                pvCollector.setCntp(cntp);
                pvCollector.setLob(lob);
                pvCollector.setAgemod(String.valueOf(AgeDataModel.getInstance().getAgeModeState().ordinal()));
                pvReporter.report();
            }
        }
    }

    @WithTryCatchRuntime
    private void handleActionCv(String mod, String cntp, BaseCvLob lob) {
        Log.d("NewCV", "===============================");
        Log.d("NewCV", "handleActionCv: mod=" + mod + ", cntp=" + cntp);
        synchronized (this) {
            if(cvCollector != null && cvReporter != null) {
                // mod, cntp and lob are overwritten on every cv; no previous page is tracked for
                // cv.
                cvCollector.setMod(mod);
                cvCollector.setCntp(cntp);
                cvCollector.setLob(lob);
                cvCollector.setAgemod(String.valueOf(AgeDataModel.getInstance().getAgeModeState().ordinal()));
                cvReporter.report();
            }
        }
    }

    /**
     * Declared as an inner class so it can call onHandleIntent on its enclosing service.
     */
    public class ReportHandler extends Handler {

        public ReportHandler(Looper looper) {
            super(looper);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            // Messages with another what value or a non-Bundle obj are ignored.
            if(msg.what == MSG_REPORT && obj instanceof Bundle) {
                onHandleIntent((Bundle) obj);
            }
        }
    }
}
