/*
 * Static helpers that report switch states through a shared ClickEventReporter2, each sending its
 * code with a value of "status=1" or "status=0".
 */
package com.rallerel.oversea.me.jumper;

import app.core.AppContext;

import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;

public class MeStatusReporter {
	/**
	 * 开关状态上报：status=1 开启，status=0 关闭
	 */
	public static final String CODE_17 = "17";
	public static final String CODE_18 = "18";
	public static final String CODE_19 = "19";
	public static final String CODE_20 = "20";
	public static final String CODE_21 = "21";
	public static final String CODE_22 = "22";
	public static final String CODE_23 = "23";
	public static final String CODE_24 = "24";
	public static final String CODE_25 = "25";
	public static final String CODE_26 = "26";

    /**
     * Built once when the class initializes, from the application context.
     */
    public static final ClickEventReporter2 reporter = ClickEventReporter2.getInstance(AppContext.getContext());
	
	/**
	 * Example: reportStatus22(false) sends code "22" with value "status=0"; the other helpers
	 * differ only in code.
	 */
	public static void reportStatus22(boolean status) {
		reporter.reportMyClick(CODE_22, "status=" + (status ? "1" : "0"));
	}
	
	public static void reportStatus17(boolean status) {
		reporter.reportMyClick(CODE_17, "status=" + (status ? "1" : "0"));

	}
	
	public static void reportStatus21(boolean status) {
		reporter.reportMyClick(CODE_21, "status=" + (status ? "1" : "0"));
	}
	
	public static void reportStatus23(boolean status) {
		reporter.reportMyClick(CODE_23, "status=" + (status ? "1" : "0"));
	}
	
	public static void reportStatus24(boolean status) {
		reporter.reportMyClick(CODE_24, "status=" + (status ? "1" : "0"));
	}
	
	
	public static void reportStatus18(boolean status) {
		reporter.reportMyClick(CODE_18, "status=" + (status ? "1" : "0"));
	}
}
