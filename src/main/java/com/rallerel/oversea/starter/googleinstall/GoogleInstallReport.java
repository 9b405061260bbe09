/*
 * Sends a google_install_src event. report builds a join point and runs DoReportCall under
 * LibTryCatchRuntimeAspect, which calls doReport. doReport adds the log type, business JSON, bid
 * and first-install flag to new common request parameters, then posts them through the inherited
 * netConfig to getReportUrl. create is a plain factory that returns a new reporter on each call.
 */
package com.rallerel.oversea.starter.googleinstall;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.CommonData;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopinternal.ArgConverter;

import aopreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import report6.EventReporter;

import app.util7.DeviceInfo;

public class GoogleInstallReport extends EventReporter {

    public static final String LOG_TYPE = "logtype";
    public static final String LOB = "lob";
    public static final String BID = "bid";

    public GoogleInstallReport(Context mContext) {
        super(mContext);
    }

    /**
     * Builds a new CommonData on every call, so each report starts from a new set of base
     * parameters.
     */
    private RequestParams createCommonParams() {
        return new CommonData().createBaseRequestParams();
    }

    public static GoogleInstallReport create (Context context) {
        return new GoogleInstallReport(context);
    }

    /**
     * @param firstInstall
     *            是否首次安装
     * @param lob
     *            业务信息JSON串
     */
    public static final void doReport(GoogleInstallReport googleInstallReport, boolean firstInstall, String lob, JoinPoint joinPoint) {
        RequestParams commonParams = googleInstallReport.createCommonParams();
        commonParams.put(LOG_TYPE, "google_install_src");
        commonParams.put(LOB, lob);
        commonParams.put(BID, "55.1.4");
        // isfirst is sent as "1" or "0"; lob carries the JSON produced by
        // GoogleInstallReferrer.sendReport.
        commonParams.put("isfirst", firstInstall ? "1" : "0");

        googleInstallReport.netConfig.post(googleInstallReport.getReportUrl(), commonParams);
    }

    /**
     * Null until the static block below runs initJoinPoints.
     */
    public static JoinPoint.StaticPart reportJoinPoint;

    /**
     * @param firstInstall
     *            是否首次安装
     * @param lob
     *            业务信息JSON串
     */
    @WithTryCatchRuntime
    public void report(boolean firstInstall, String lob) throws Throwable {
        // The invoker's array (this, boxed flag, lob, joinPoint) matches doReport's parameter
        // order.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointTwoArgs(reportJoinPoint, this, this, ArgConverter.boxBoolean(firstInstall), lob);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        aspect.excuteWithTryCatch(new DoReportCall(new Object[]{
                this,
                ArgConverter.boxBoolean(firstInstall),
                lob,
                joinPoint
        }).linkJoinPoint(69648));
    }

    @Override
    public String getReportUrl() {
        // The host switches on DeviceInfo.useAlternateReportHost(); both paths end in
        // netConfig.do.
        return !DeviceInfo.useAlternateReportHost() ? "https://ingest-nine.example/netConfig.do" : "https://ingest-one.example/netConfig.do";
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("GoogleInstallReport.java", GoogleInstallReport.class);
        reportJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "report", "com.rallerel.oversea.starter.googleinstall.GoogleInstallReport", "boolean:java.lang.String", "isFirst:lob", "", "void"), 41);
    }

    static {
        // Fills reportJoinPoint at class load, before any report call can use it.
        initJoinPoints();
    }
}
