/*
 * Runnable that, when NetSniffer2 reports a match, builds a request-failure report from the
 * captured throwable and counter and hands it to the manager's play reporter, then notifies its
 * stats reporter. run does not do this work directly. It builds an AspectJ join point and passes
 * an ErrorReportRunAspect closure to LibTryCatchRuntimeAspect. run_aroundBody0 holds the reporting
 * steps.
 */
package com.rallerel.oversea.play.vod.report;

import org.aspectj.runtime.reflect.Factory;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.ReportPlayerRequestInfo;
import com.rallerel.oversea.lansaza.net.NetSniffer2;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpFormatException;
import org.aspectj.lang.JoinPoint;
import reportdata.PlayReportResult;
import app.vod.VodPlayerState;

import java.net.SocketTimeoutException;

class VodReportManager$1 implements java.lang.Runnable {
	
	public VodReportManager$1(VodReportManager manager, Throwable throwable, int counter, boolean auth) {
		super();
		this.this$0 = manager;
		this.val$throwable = throwable;
		this.val$counter = counter;
		this.val$auth = auth;
	}


	public static final void run_aroundBody0(VodReportManager$1 runnable, JoinPoint joinPoint) throws Throwable {

		if (new NetSniffer2().isSniffMatched()) {
			// timeouts and format errors get fixed codes, anything else is "101" plus the counter
			String code = "101" + runnable.val$counter;
			if (runnable.val$throwable != null) {
				if (runnable.val$throwable instanceof SocketTimeoutException) {
					code = "103000";
				} else if (runnable.val$throwable instanceof HttpFormatException) {
					code = "102000";
				}
			}
			PlayStartInfo info = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
			PlayReportResult result = null;
			// getCdnHelper is looked up again below; without a helper no result is built and
			// nothing reaches playReporter.
			if (info != null && VodReportManager.getCdnHelper(runnable.this$0) != null) {
				VodCDNReportHelper helper = VodReportManager.getCdnHelper(runnable.this$0);
				ReportPlayerRequestInfo reportPlayerRequestInfo = info.mAuthRequestInfo;
				// Passes the manager's cpn and both retry fields along with this task's counter
				// and the chosen code.
				result = helper.buildRequestReport(info, reportPlayerRequestInfo, runnable.this$0.cpn, runnable.this$0.retryCounter, runnable.this$0.retryCount, runnable.val$counter, code);
			}
			if (result != null && runnable.this$0.playReporter != null) {
				// The captured auth flag is passed through unchanged.
				runnable.this$0.playReporter.reportWithoutParam(result, runnable.val$auth);
			}
			// Runs even when no report was built, but only inside the sniff-matched branch.
			if (runnable.this$0.statsReporter != null) {
				runnable.this$0.statsReporter.reportPlayResume();
			}
		}
	}

	@Override
	@WithTryCatchRuntime
	public void run() {
		try {
			// ajc$tjp_0 must already be set, which the static initializer ensures.
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] state = {this, joinPoint};
			aspect.excuteWithTryCatch(new ErrorReportRunAspect(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// rethrow throws the original Throwable unchecked, so checked exceptions leave the
			// void run without being wrapped.
			throw rethrow(throwable);
		}
	}

	// rethrows any throwable without declaring it
	private static <E_OPI_EX extends java.lang.Throwable> RuntimeException rethrow(Throwable t) throws E_OPI_EX { throw (E_OPI_EX) t; }

	public static JoinPoint.StaticPart ajc$tjp_0;
	public final VodReportManager this$0;
	public final java.lang.Throwable val$throwable;
	public final int val$counter;
	public final boolean val$auth;

	static {
		// Builds the join point static part before any instance runs.
		ajc$preClinit();
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("VodReportManager.java", VodReportManager$1.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.rallerel.oversea.play.vod.report.VodReportManager$1", "", "", "", "void"), 678);
	}
}
