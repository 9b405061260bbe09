package com.rallerel.oversea.lansaza.p2p;

import com.rallerel.mpdt.statistics.flow.FlowReportConfig;
import com.cyvenor.easydatasource.p2p.ImgoP2pManager;

public class FlowReportConfigProvider {

    /**
     * Each call builds a new config with the current P2P version.
     */
    public static FlowReportConfig createFlowReportConfig() {
        String appName = "yunfan";
        return new FlowReportConfig(appName, ImgoP2pManager.getInstance().getVersion());
    }

}
