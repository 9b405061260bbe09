/*
 * Reports a playback error only when a network check passes. It turns the throwable and the
 * numeric code into an error string, has the manager's CDN helper build a report entity from the
 * globally stored play start info, gives that entity to the file reporter, and then calls the stat
 * reporter's send. run does not call reportError directly: it builds a join point from staticPart,
 * which the static block fills in when the class loads, and hands a RunAroundClosure to the
 * try-catch aspect.
 */
package com.rallerel.oversea.play.report;

import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.net.PlayNetChecker;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpFormatException;

import ec.GlobalDataStore;
import hx.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import vc.ReportEntity;

import java.net.SocketTimeoutException;

class ReportErrorRunnable implements Runnable {

    /**
     * Only passed on to fileReporter.report; reportError reads it nowhere else.
     */
    public final boolean flag;
    public final Throwable error;
    /**
     * Used both in the error string and as an argument to buildCdnReport.
     */
    public final int code;
    public final VodReportManager manager;
    public ReportErrorRunnable(VodReportManager manager, Throwable error, int code, boolean flag) {
        this.manager = manager;
        this.error = error;
        this.code = code;
        this.flag = flag;
    }

    public static final void reportError(ReportErrorRunnable reportErrorRunnable, JoinPoint joinPoint) throws Throwable {

        PlayNetChecker checker = new PlayNetChecker();
        // When the check fails, nothing is reported and nothing is sent.
        if (checker.check()) {
            String errorString;
            // Timeouts map to 103000 and HttpFormatException to 102000. Any other error, or no
            // error, gives "101" followed by the code, so code 404 yields "101404" and code -1
            // yields "101-1".
            if (reportErrorRunnable.error != null) {
                if (reportErrorRunnable.error instanceof SocketTimeoutException) {
                    errorString = "103000";
                } else if (reportErrorRunnable.error instanceof HttpFormatException) {
                    errorString = "102000";
                } else {
                    errorString = "101" + reportErrorRunnable.code;
                }
            } else {
                errorString = "101" + reportErrorRunnable.code;
            }

            ReportEntity cdnEntity = null;
            PlayStartInfo startInfo = GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO", new PlayStartInfo());
            // A null start info or a null CDN helper leaves cdnEntity null, which skips the file
            // report below.
            if (startInfo != null && VodReportManager.getCdnHelper(reportErrorRunnable.manager) != null) {
                cdnEntity = VodReportManager.getCdnHelper(reportErrorRunnable.manager).buildCdnReport(startInfo,
                        startInfo.mAuthRequestInfo,
                        reportErrorRunnable.manager.sourceId, reportErrorRunnable.manager.sourceType,
                        reportErrorRunnable.manager.pageType, reportErrorRunnable.code, errorString);
            }

            if (cdnEntity != null && reportErrorRunnable.manager.fileReporter != null) {
                reportErrorRunnable.manager.fileReporter.report(cdnEntity, reportErrorRunnable.flag);
            }
            // The stat send does not depend on whether a CDN entity was built.
            if (reportErrorRunnable.manager.statReporter != null) {
                reportErrorRunnable.manager.statReporter.send();
            }
        }
    }

    // 通过切面在 try-catch 中执行 reportError
    @WithTryCatchRuntime
    @Override
    public void run() {
        try {
            // staticPart must already be set, and the static initializer sets it before any
            // instance can run.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this);

            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objectArray = new Object[]{this, joinPoint};
            aspectOf.excuteWithTryCatch(new RunAroundClosure(objectArray).proceed(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void initAspectJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("VodReportManager.java", ReportErrorRunnable.class);
        staticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "run", "com.rallerel.oversea.play.report.VodReportManager$1", "", "", "", "void"), 678);
    }

    /**
     * Throws the given Throwable unchanged: the cast to T is unchecked and erased, so checked
     * exceptions escape without wrapping. The RuntimeException return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart staticPart;

    static {
        ReportErrorRunnable.initAspectJoinPoints();
    }

}
