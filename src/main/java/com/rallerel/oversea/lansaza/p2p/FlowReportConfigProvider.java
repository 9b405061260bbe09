/*
 * Builds the flow-report configuration from the fixed app name "yunfan" and the version reported
 * by the P2pManager2 singleton.
 */
package com.rallerel.oversea.lansaza.p2p;

import com.rallerel.mpdt.statistics.flow.FlowReportConfig;
import app.p2p.P2pManager2;

public class FlowReportConfigProvider {

    public static FlowReportConfig createFlowReportConfig() {
        String appName = "yunfan";
        return new FlowReportConfig(appName, P2pManager2.getInstance().getVersion());
    }

}
