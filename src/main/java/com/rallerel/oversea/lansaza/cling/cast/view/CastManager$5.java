package com.rallerel.oversea.lansaza.cling.cast.view;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.entity.DLNARendererSource;
import com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter;
import com.rallerel.oversea.lansaza.p2p.FlowReportHelper;

import app.dlna2.TimeUtil;
import app.log4.LogController;

/**
 * Receives the real play address that play() asked the scheduler for, and hands it to the DLNA
 * renderer. A failed request ends the cast in state 400 and reports the scheduler URL.
 */
public class CastManager$5 extends ImgoHttpCallBack<DLNARendererSource> {
    public final CastManager castManager;
    public final String url;

    public CastManager$5(CastManager castManager, String url) {
        this.castManager = castManager;
        this.url = url;
    }

    @Override
    public void previewCache(DLNARendererSource model) {

    }

    @Override
    public void failed(@Nullable DLNARendererSource model, int errorType, int errorCode, @Nullable String errorMsg, @Nullable Throwable ex) {
        super.failed(model, errorType, errorCode, errorMsg, ex);
        DLNAManager.getInstance().setCurrentDLANState(400);
        final String msg = "invalid real url: " + url;
        DLNAReporter.getInstance().reportPlayFail(msg);
        if (castManager.listener != null) {
            castManager.listener.onResult(msg);
        }
    }

    @Override
    public void success(DLNARendererSource model) {
        // A null source or an empty address ends the cast in state 400, as a failed request does.
        if (TimeUtil.isNull(model) || TextUtils.isEmpty(model.getInfo())) {
            LogController.logError("0", CastManager.TAG, "play() dlnaRendererSource == null");
            DLNAManager.getInstance().setCurrentDLANState(400);
            final String msg = "invalid real url: " + url;
            DLNAReporter.getInstance().reportPlayFail(msg);
            if (castManager.listener != null) {
                castManager.listener.onResult(msg);
            }
            return;
        }
        DLNAManager.getInstance().playVideo(FlowReportHelper.wrapThirdLayerUrl(model.getInfo()));
    }
}
