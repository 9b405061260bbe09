/*
 * Names two report events: app startup performance and SDK loading.
 */
package com.rallerel.mpdt.data;

public class ReportEvent {

    /**
     * 应用启动关键性能上报
     */
    public static final String EVENT_APP_PMM = "apppmm";

    /**
     * SDK加载
     */
    public static final String EVENT_SDK_LOAD = "sdkload";

}
