/*
 * Sends a live-room exposure report built from a mod, a cntp value and a BaseCvLob, routed through
 * the crash-handler aspect. reportNormal builds a JoinPoint from the static part set up during
 * class initialization, then hands a closure holding its arguments to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. sendReport holds the direct call to
 * ReportManager.reportCv.
 */
package com.rallerel.oversea.live.erlang.liveroom.report;

import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import livereport.ExposureReportWithLob;

public class ErlangLiveExposureEvent {
  /**
   * Set once by initJoinPoints in the static initializer, so it is ready before reportNormal reads
   * it.
   */
  public static JoinPoint.StaticPart reportNormalJoinPoint;

  static {
    initJoinPoints();
  }

  public ErlangLiveExposureEvent() {
  }

  public static void initJoinPoints() {
    JoinPointFactory factory = new JoinPointFactory("ErlangLiveExposureEvent.java", ErlangLiveExposureEvent.class);
    // The signature describes reportNormal with its three parameter types and names, not
    // sendReport.
    reportNormalJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "reportNormal", "com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveExposureEvent", "java.lang.String:java.lang.String:com.rallerel.oversea.report.data.cv.lob.BaseCvLob", "mod:cntp:lob", "", "void"), 17);
  }

  public static final void sendReport(String mod, String cntp, BaseCvLob cvLob, JoinPoint joinPoint) {
    ReportManager.getInstance().reportCv(mod, cntp, cvLob);
  }

  @WithTryCatchRuntime
  public static void reportNormal(String mod, String cntp, BaseCvLob cvLob) throws Throwable {
    JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(reportNormalJoinPoint, null, null, new Object[]{mod, cntp, cvLob});
    LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
    // Order matches sendReport's parameters: mod, cntp, cvLob, then the join point.
    Object[] args = new Object[]{mod, cntp, cvLob, joinPoint};
    aspect.excuteWithTryCatch((new ExposureReportWithLob(args)).linkClosureAndJoinPoint(65536));
  }
}
