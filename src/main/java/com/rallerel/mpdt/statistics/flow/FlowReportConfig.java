package com.rallerel.mpdt.statistics.flow;

/**
 * What the flow (traffic) report is started with: the name the reports are filed under and the
 * version of the P2P SDK whose traffic they count.
 */
public class FlowReportConfig {
    public final String appName;
    public final String sdkVersion;

    public FlowReportConfig(String appName, String sdkVersion) {
        this.appName = appName;
        this.sdkVersion = sdkVersion;
    }
}
