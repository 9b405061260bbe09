/*
 * Reports a failed play start as a background task. run() passes a closure built from this task
 * and an AspectJ join point to a try-catch aspect. reportPlayStartError takes a task and a join
 * point and does the reporting. It exits early if the network probe fails, turns the stored
 * throwable and code into an error code string, and builds a CDN play report from the cached
 * PlayStartInfo and the owning manager's playId, errorStage and pose. It sends that report through
 * the manager's PlayReportSender, then notifies its PvReportHelper.
 */
package com.rallerel.oversea.play.report;

import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpFormatException;

import app.lib.main.network.sniff.NetworkSniffer;
import app.lib.main.play.PlayDataCache;
import app.lib.main.play.report.VodReportRunClosure;
import app.lib.main.play.report.data.PlayReportInfo;
import app.lib.main.play.report.support.PlayReportSender;
import app.lib.main.play.report.support.PvReportHelper;

import java.net.SocketTimeoutException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VodReportManager$1 implements Runnable {
    /**
     * Filled once by the static initializer, before any instance can run.
     */
    private static JoinPoint.StaticPart joinPointRunSite = null;
    public final VodReportManager manager;
    public final Throwable error;
    public final int code;
    /**
     * Passed unchanged to reportPlayInfo as its second argument.
     */
    public final boolean retry;

    static {
        initJoinPoints();
    }

    public VodReportManager$1(VodReportManager manager, Throwable e1, int i, boolean z) {
        this.manager = manager;
        this.error = e1;
        this.code = i;
        this.retry = z;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VodReportManager.java", VodReportManager$1.class);
        joinPointRunSite = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.rallerel.oversea.play.report.VodReportManager$1", "", "", "", "void"), 678);
    }

    public static final void reportPlayStartError(VodReportManager$1 task, JoinPoint joinPoint) {
        // If the network probe fails, nothing is sent and the PV helper is not notified.
        if (!new NetworkSniffer().probeNetworkSniff()) {
            return;
        }
        // Timeouts and HTTP format errors get fixed codes. Any other throwable, or none at all,
        // gives "101" followed by the decimal code, so code 404 gives "101404" and code -1 gives
        // "101-1".
        String errorCode = null;
        Throwable throwable = task.error;
        if (throwable != null) {
            if (throwable instanceof SocketTimeoutException) {
                errorCode = "103000";
            } else if (throwable instanceof HttpFormatException) {
                errorCode = "102000";
            } else {
                errorCode = "101" + task.code;
            }
        } else {
            errorCode = "101" + task.code;
        }

        // A fresh PlayStartInfo is the fallback for the cache lookup, and the null check below
        // still guards the result.
        PlayStartInfo info = PlayDataCache.getInstance().get("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayReportInfo reportInfo = null;
        // If the info or the CDN helper is missing, reportInfo stays null and only the PV step
        // below runs.
        if (info != null && VodReportManager.getCdnHelper(task.manager) != null) {
            VodCDNReportHelper cdnHelper = VodReportManager.getCdnHelper(task.manager);
            ReportPlayerRequestInfo mAuthRequestInfo = info.mAuthRequestInfo;
            VodReportManager manager = task.manager;
            reportInfo = cdnHelper.buildPlayInfoReport(
                    info,
                    mAuthRequestInfo,
                    manager.playId,
                    manager.errorStage,
                    manager.pose,
                    task.code,
                    errorCode
            );
        }

        if (reportInfo != null) {
            PlayReportSender cdnReporter = task.manager.playReporter;
            if (cdnReporter != null) {
                cdnReporter.reportPlayInfo(reportInfo, task.retry);
            }
        }

        // This runs whenever the probe succeeded, even if no report was built or sent.
        PvReportHelper mediaReporter = task.manager.pvReporter;
        if (mediaReporter != null) {
            mediaReporter.onErrorReported();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            // The join point records this task as both this and target.
            JoinPoint joinPoint = Factory.makeJP(joinPointRunSite, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new VodReportRunClosure(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown as it is rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the aspect without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
