/*
 * Receives callbacks from the native data-source library and writes the log, buffer-pool and
 * segment-download reports to the "p2p" trace log. Pre-task callbacks are accepted and ignored.
 */
package com.rallerel.oversea.lansaza.p2p;

import com.rallerel.imgo.log.MLog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;

public class DataSourceCallback implements OnEasyDataSourceCallBack {
    /**
     * Set once by the constructor to the manager that created this callback; none of the callback
     * methods read it.
     */
    public final P2pConfigManager owner;

    public DataSourceCallback(P2pConfigManager manager) {
        this.owner = manager;
    }

    @Override
    @WithTryCatchRuntime
    public void onLogCallback(int level, String log) {
        MLog.Logger.trace("p2p", String.format("[P2P-onLogCallback]:level(%1$s) log(%2$s)", level, log));
    }

    @Override
    @WithTryCatchRuntime
    public void onBufferPoolInfo(String taskHash, String jsonInfo) {
        // The buffer-pool report is logged as raw JSON text without being parsed, under the same
        // bracketed prefix as the log callback.
        MLog.Logger.trace("p2p", String.format("[P2P-onLogCallback]:taskHash(%1$s) jsonInfo(%2$s)", taskHash, jsonInfo));
    }

    @Override
    @WithTryCatchRuntime
    public void onSegmentDownloadResult(String taskHash,String uri, int code, int provider) {
        // The provider value is written to the log under the label "type".
        MLog.Logger.trace("p2p", String.format("[P2P-onLogCallback]:taskHash(%1$s) uri(%2$s) code(%3$s) type(%4$s)", taskHash, uri, code, provider));
    }

    @Override
    @WithTryCatchRuntime
    public void onPreTaskCallBack(String taskHash, int callBackReason) {

    }
}
