/*
 * Static helpers that report entry clicks through reportMyNewClick on a shared
 * ClickEventReporter2, each sending its fixed code with an empty value.
 */
package com.rallerel.oversea.me.jumper;

import app.core.AppContext;

import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;

public class MeEntryReporter {

	public static final String CODE_2 = "2";
	public static final String CODE_5 = "5";
	public static final String CODE_11 = "11";
	public static final String CODE_12 = "12";
	public static final String CODE_13 = "13";
	public static final String CODE_14 = "14";


    /**
     * A separate field from MeClickReporter.reporter, obtained by the same getInstance call on the
     * application context when this class initializes.
     */
    public static final ClickEventReporter2 reporter = ClickEventReporter2.getInstance(AppContext.getContext());
	
	public static void reportClick2() {
		reporter.reportMyNewClick(CODE_2, "");
	}

	public static void reportClick13() {
		reporter.reportMyNewClick(CODE_13, "");
	}

	public static void reportClick5() {
		reporter.reportMyNewClick(CODE_5, "");
	}

	public static void reportClick14() {
		reporter.reportMyNewClick(CODE_14, "");
	}
	
	public static void reportClick12() {
		reporter.reportMyNewClick(CODE_12, "");
	}

	public static void reportClick11() {
		reporter.reportMyNewClick(CODE_11, "");
	}

}
