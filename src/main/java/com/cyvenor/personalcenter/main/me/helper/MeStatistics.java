/*
 * Sends personal-center click statistics through one ClickEventReporter2. Each method passes a
 * fixed event code and, where it has one, a card id or operation type as the extra value,
 * otherwise an empty string.
 */
package com.cyvenor.personalcenter.main.me.helper;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;

/**
 * 数据上报统一类
 */
public class MeStatistics {

    /**
     * Created once when the class loads, using the application context from AppContextHolder, and
     * shared by every method.
     */
    private final static ClickEventReporter2 statistics = ClickEventReporter2.getInstance(AppContextHolder.getContext());

    private static final String EVENT_1 = "1";
    private static final String EVENT_2 = "2";
    private static final String EVENT_3 = "3";
    private static final String EVENT_4 = "4";
    private static final String EVENT_5 = "5";
    private static final String EVENT_6 = "6";
    private static final String EVENT_7 = "7";
    private static final String EVENT_8 = "8";
    private static final String EVENT_9 = "9";
    private static final String EVENT_10 = "10";
    private static final String EVENT_11 = "11";
    private static final String EVENT_12 = "12";
    private static final String EVENT_13 = "13";
    private static final String EVENT_15 = "15";

    public static final void trackEvent1() {
        statistics.reportMyClick(EVENT_1, "");
    }

    public static final void trackEvent2() {
        statistics.reportMyClick(EVENT_2, "");
    }

    public static final void trackEvent3() {
        statistics.reportMyClick(EVENT_3, "");
    }

    public static final void trackEvent4(String cardId) {
        statistics.reportMyClick(EVENT_4, cardId);
    }

    public static final void trackEvent5(String opType) {
        statistics.reportMyClick(EVENT_5, opType);
    }

    public static final void trackEvent15(String cardId) {
        statistics.reportMyClick(EVENT_15, cardId);
    }

    public static final void trackEvent13(String cardId) {
        statistics.reportMyClick(EVENT_13, cardId);
    }

    public static final void trackEvent6() {
        statistics.reportMyClick(EVENT_6, "");
    }

    /**
     * flag picks the code: true sends "8", false sends "7", and both pass opType.
     */
    public static final void trackEvent7Or8(String opType, boolean flag) {
        statistics.reportMyClick(flag ? EVENT_8 : EVENT_7, opType);
    }

    /**
     * Sends the same code as trackEvent7Or8 with flag true, but with an empty extra value.
     */
    public static final void trackEvent8() {
        statistics.reportMyClick(EVENT_8, "");
    }

    public static final void trackEvent9(String cardId) {
        statistics.reportMyClick(EVENT_9, cardId);
    }

    public static final void trackEvent10() {
        statistics.reportMyClick(EVENT_10, "");
    }

    public static final void trackEvent11() {
        statistics.reportMyClick(EVENT_11, "");
    }

    /**
     * Shares code "7" with trackEvent7Or8(opType, false) and passes the fixed label "皮肤" (skin) as
     * the extra value.
     */
    public static final void trackSkinEvent() {
        statistics.reportMyClick(EVENT_7, "皮肤");
    }
}
