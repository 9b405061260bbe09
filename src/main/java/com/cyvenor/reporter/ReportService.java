/*
 * Records PV and CV events by sending them as intents to a service that updates collector state
 * and triggers reporters. The static reportPv, reportPvFromBack and reportCv methods pack a cntp
 * string, an optional mod and a parcelable lob into an intent and start the service, and
 * onHandleIntent dispatches on the action to a handler. Each collector is restored from
 * ReportManager when the service is created, or built fresh if none was saved, and is wrapped in
 * its reporter. onDestroy saves both collectors back and clears the fields. Handlers update a
 * collector and call report while holding the lock on the service, and they skip the event if the
 * fields were already cleared.
 */
package com.cyvenor.reporter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AgeDataModel;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.base.BaseIntentService;
import com.cyvenor.reporter.data.cv.CvCollector;
import com.cyvenor.reporter.data.cv.CvReporter;
import com.cyvenor.reporter.data.cv.lob.BaseCvLob;
import com.cyvenor.reporter.data.pv.PvCollector;
import com.cyvenor.reporter.data.pv.PvReporter;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;

/**
 * 统计服务.
 */
public class ReportService extends BaseIntentService {
    
    // actions
    private static final String ACTION_PV = "com.cyvenor.reporter.base.action.PV";
    private static final String ACTION_CV = "com.cyvenor.reporter.base.action.CV";
    /**
     * Carries the same payload as ACTION_PV, but its handler clears lastp instead of carrying over
     * the previous cntp.
     */
    private static final String ACTION_PV_FROM_BACK = "com.cyvenor.reporter.base.action.PV_FROM_BACK";
    
    // extras
    private static final String EXTRA_MOD = "com.cyvenor.reporter.base.extra.MOD";
    /**
     * Only reportCv sets EXTRA_MOD; the PV paths send just cntp and lob.
     */
    private static final String EXTRA_CNTP = "com.cyvenor.reporter.base.extra.CNTP";
    private static final String EXTRA_LOB = "com.cyvenor.reporter.base.extra.LOB";

    /**
     * Each reporter is built around the collector of the same kind and is rebuilt whenever that
     * collector is replaced; onDestroy nulls all four together.
     */
    private PvReporter pvReporter;
    private PvCollector pvCollector;
    private CvReporter cvReporter;
    private CvCollector cvCollector;


    public ReportService() {
        super("ReportService");
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate() {
        Log.w("NewPV", "onCreate: ReportService");
        super.onCreate();
        // Restores the collector that an earlier instance saved in onDestroy, so lastp and other
        // state survive a service restart; null means nothing was saved.
        pvCollector = ReportManager.getInstance().restorePvCollector();
        if (pvCollector == null) {
            pvCollector = new PvCollector();
        }
        pvReporter = new PvReporter(pvCollector);

        cvCollector = ReportManager.getInstance().restoreCvCollector();
        if (cvCollector == null) {
            cvCollector = new CvCollector();
        }
        cvReporter = new CvReporter(cvCollector);
    }

    @WithTryCatchRuntime
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // The fields are null here only after onDestroy has run on this instance; rebuilding them
        // as onCreate does keeps later intents from being dropped by the null checks in the
        // handlers.
        if (pvCollector == null) {
            pvCollector = ReportManager.getInstance().restorePvCollector();
            if (pvCollector == null) {
                pvCollector = new PvCollector();
            }
            pvReporter = new PvReporter(pvCollector);
        }
        if (cvCollector == null) {
            cvCollector = ReportManager.getInstance().restoreCvCollector();
            if (cvCollector == null) {
                cvCollector = new CvCollector();
            }
            cvReporter = new CvReporter(cvCollector);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroy() {
        Log.w("NewPV", "onDestroy: ReportService");
        // Saves before clearing so the next service instance can restore the same collector state.
        ReportManager.getInstance().saveCollectors(pvCollector, cvCollector);
        // Locks on this, the same monitor the handlers use, so a handler never sees a partly
        // cleared set of fields.
        synchronized (this) {
            pvReporter = null;
            pvCollector = null;
            cvReporter = null;
            cvCollector = null;
        }
        super.onDestroy();
    }

    /* public */

    @WithTryCatchRuntime
    public static void reportPv(Context context, String cntp, BasePvLob lob)
    {
        // Only builds and sends the intent; the collector is updated later in handleActionPv. Any
        // exception from startService is caught and printed, so the event is dropped without
        // reaching the caller.
        Intent intent = new Intent(context, ReportService.class);
        intent.setAction(ACTION_PV);
        intent.putExtra(EXTRA_CNTP, cntp);
        intent.putExtra(EXTRA_LOB, lob);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    public static void reportPvFromBack(Context context, String cntp, BasePvLob lob) {
        // Matches reportPv except for the action, which makes the handler reset lastp.
        Intent intent = new Intent(context, ReportService.class);
        intent.setAction(ACTION_PV_FROM_BACK);
        intent.putExtra(EXTRA_CNTP, cntp);
        intent.putExtra(EXTRA_LOB, lob);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @WithTryCatchRuntime
    public static void reportCv(Context context, String mod, String cntp, BaseCvLob lob)
    {
        // The mod extra goes only with CV events and is written straight into the CV collector.
        Intent intent = new Intent(context, ReportService.class);
        intent.setAction(ACTION_CV);
        intent.putExtra(EXTRA_MOD, mod);
        intent.putExtra(EXTRA_CNTP, cntp);
        intent.putExtra(EXTRA_LOB, lob);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* override */

    @WithTryCatchRuntime
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an unrecognised action is ignored. A missing extra comes back as null
        // and is passed on as null.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PV.equals(action)) {
                final String cntp = intent.getStringExtra(EXTRA_CNTP);
                final BasePvLob lob = intent.getParcelableExtra(EXTRA_LOB);
                handleActionPv(cntp, lob);
            } else if (ACTION_PV_FROM_BACK.equals(action)) {
                final String cntp = intent.getStringExtra(EXTRA_CNTP);
                final BasePvLob lob = intent.getParcelableExtra(EXTRA_LOB);
                handleActionPvFromBack(cntp, lob);
            } else if (ACTION_CV.equals(action)) {
                final String mod = intent.getStringExtra(EXTRA_MOD);
                final String cntp = intent.getStringExtra(EXTRA_CNTP);
                final BaseCvLob lob = intent.getParcelableExtra(EXTRA_LOB);
                handleActionCv(mod, cntp, lob);
            }
        }
    }

    /* private */

    @WithTryCatchRuntime
    private void handleActionPv(String cntp, BasePvLob lob) {
        Log.d("NewPV", "===============================");
        Log.d("NewPV", "handleActionPv: cntp=" + cntp);
        synchronized (this) {
            if (pvCollector != null && pvReporter != null) {
                // The previous cntp becomes lastp before cntp is overwritten; for example,
                // visiting A and then B leaves lastp=A and cntp=B when B is reported.
                pvCollector.setLastp(pvCollector.getCntp());
                pvCollector.setCntp(cntp);
                pvCollector.setLob(lob);
                // agemod is the ordinal of the current age mode as a string, for example "0" for
                // the first enum constant, so reordering that enum changes the reported values.
                pvCollector.setAgemod(String.valueOf(AgeDataModel.getInstance().getAgeMode().ordinal()));
                pvReporter.report();
            }
        }
    }

    @WithTryCatchRuntime
    private void handleActionPvFromBack(String cntp, BasePvLob lob) {
        Log.d("NewPV", "===============================");
        Log.d("NewPV", "handleActionPvFromBack: cntp=" + cntp);
        synchronized (this) {
            if (pvCollector != null && pvReporter != null) {
                // Unlike handleActionPv, this clears lastp, so the event reports no previous page;
                // the cntp set here still becomes lastp for the next normal PV.
                pvCollector.setLastp(null);
                pvCollector.setCntp(cntp);
                pvCollector.setLob(lob);
                pvCollector.setAgemod(String.valueOf(AgeDataModel.getInstance().getAgeMode().ordinal()));
                pvReporter.report();
            }
        }
    }

    @WithTryCatchRuntime
    private void handleActionCv(String mod, String cntp, BaseCvLob lob) {
        Log.d("NewCV", "===============================");
        Log.d("NewCV", "handleActionCv: mod=" + mod + ", cntp=" + cntp);
        synchronized (this) {
            if (cvCollector != null && cvReporter != null) {
                // mod, cntp and lob are overwritten on every event, and no earlier value is copied
                // forward here, unlike the lastp step on the PV path.
                cvCollector.setMod(mod);
                cvCollector.setCntp(cntp);
                cvCollector.setLob(lob);
                cvCollector.setAgemod(String.valueOf(AgeDataModel.getInstance().getAgeMode().ordinal()));
                // Runs inside the lock so onDestroy cannot save or clear the collector partway
                // through a report.
                cvReporter.report();
            }
        }
    }
}
