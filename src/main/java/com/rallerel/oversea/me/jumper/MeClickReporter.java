/*
 * Static helpers that send click events through reportMyClick on one shared ClickEventReporter2,
 * each pairing a code string with an extra value: a URL, nickname, location, fixed label or empty
 * string.
 */
package com.rallerel.oversea.me.jumper;

import app.core.AppContext;

import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;

public class MeClickReporter {

	public static final String CODE_1 = "1";
	public static final String CODE_2 = "2";
	public static final String CODE_3 = "3";
	public static final String CODE_4 = "4";
	public static final String CODE_5 = "5";
	public static final String CODE_6 = "6";
	public static final String CODE_7 = "7";
	public static final String CODE_8 = "8";
	public static final String CODE_9 = "9";
	public static final String CODE_10 = "10";
	public static final String CODE_11 = "11";
	public static final String CODE_12 = "12";
	public static final String CODE_13 = "13";
	public static final String CODE_15 = "15";
	public static final String CODE_30 = "30";

    /**
     * Built once when the class initializes, from the application context, and shared by every
     * helper here.
     */
    public static final ClickEventReporter2 reporter = ClickEventReporter2.getInstance(AppContext.getContext());

    /**
     * Helpers without a parameter send an empty string as the value, not null.
     */
    public static final void reportCode6() {
		reporter.reportMyClick(CODE_6, "");
    }

    public static final void reportCode9(String url) {
		reporter.reportMyClick(CODE_9, url);
    }

    public static final void reportCode10() {
		reporter.reportMyClick(CODE_10, "");
    }

	public static void reportCode30(String url) {
		reporter.reportMyClick(CODE_30, url);
	}

    public static final void reportCode11() {
		reporter.reportMyClick(CODE_11, "");
    }

	public static final void reportCode15(String url) {
		reporter.reportMyClick(CODE_15, url);
	}

	public static final void reportCode4(String url) {
		reporter.reportMyClick(CODE_4, url);
	}

	/**
	 * Sends code 8 with an empty value, whereas reportCodeByState with isOnClick true sends code 8
	 * with the nickname.
	 */
	public static final void reportCode8() {
		reporter.reportMyClick(CODE_8, "");
	}

	/**
	 * isOnClick 为 true 时上报 8，否则上报 7
	 */
	public static final void reportCodeByState(String nickName,boolean isOnClick) {
		reporter.reportMyClick(isOnClick?CODE_8:CODE_7, nickName);
	}

	public static final void reportCode5(String nickName) {
		reporter.reportMyClick(CODE_5, nickName);
	}
	
	public static final void reportCode1() {
		reporter.reportMyClick(CODE_1, "");
	}
	
	public static final void reportCode2() {
		reporter.reportMyClick(CODE_2, "");
	}
	/**
	 * 上报皮肤点击
	 */
	public static final void reportSkinClick() {
		// Reuses code 7, the code reportCodeByState sends when isOnClick is false; only the fixed
		// label value separates the two events.
		reporter.reportMyClick(CODE_7, "皮肤");
	}
	
	public static final void reportCode13(String location) {
		reporter.reportMyClick(CODE_13, location);
	}
	
	public static final void reportCode3() {
		reporter.reportMyClick(CODE_3, "");
	}




}
