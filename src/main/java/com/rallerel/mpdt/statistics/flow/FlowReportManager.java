package com.rallerel.mpdt.statistics.flow;

import com.cyvenor.easydatasource.FlowReporter;

/**
 * Starts the flow report, which counts the bytes each provider (CDN, P2P, PCDN) delivered for a
 * play, once the P2P SDK is loaded. One instance per process.
 */
public class FlowReportManager {
    private static volatile FlowReportManager instance;

    private FlowReportConfig config;

    public static FlowReportManager getInstance() {
        if (instance == null) {
            synchronized (FlowReportManager.class) {
                if (instance == null) {
                    instance = new FlowReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the config and loads the flow reporter. Returns false when its native library can't be
     * loaded; the report then stays off, and a later call tries the load again.
     */
    public boolean init(FlowReportConfig config) {
        this.config = config;
        return FlowReporter.init();
    }
}
