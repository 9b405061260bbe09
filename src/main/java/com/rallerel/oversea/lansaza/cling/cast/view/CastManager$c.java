/*
 * Resolves a live DLNA source's real play URL and starts DLNA playback with it. On success, the
 * URL is cached on the source entity, so a later playDLNALive with the same entity skips the
 * request. On failure, the DLNA state is set, the failure is reported, and the listener gets the
 * same message.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.util.DLNAReporter;
import com.rallerel.oversea.lansaza.entity.LiveShadowSourceEntity;
import com.cyvenor.task.http.HttpCallBack;

public class CastManager$c extends HttpCallBack<LiveShadowSourceEntity> {
    public final LiveShadowSourceEntity sourceEntity;
    public final String url;
    public final CastManager castManager;

    public CastManager$c(CastManager castManager, LiveShadowSourceEntity sourceEntity, String url) {
        this.castManager = castManager;
        this.sourceEntity = sourceEntity;
        this.url = url;
    }

    @Override
    public void previewCache(LiveShadowSourceEntity model) {

    }

    @Override
    public void success(LiveShadowSourceEntity model) {
        // A response without a URL counts as an error for the widget, but is not reported and does
        // not change the DLNA state.
        if (model == null || TextUtils.isEmpty(model.url)) {
            castManager.showErrorView();
            return;
        }
        // Caching here lets playDLNALive take its direct playVideo branch next time.
        sourceEntity.realPlayUrl = model.url;
        DLNAManager.getInstance().playVideo(model.url);
    }

    @Override
    public void failed(@Nullable LiveShadowSourceEntity model, int errorType,
                       int errorCode, @Nullable String errorMsg, @Nullable Throwable ex) {
        super.failed(model, errorType, errorCode, errorMsg, ex);
        // Sets the DLNA state to 400 before reporting, so the widget and the reporter see the
        // failed state.
        DLNAManager.getInstance().setCurrentDLANState(400);
        // The message names the requested URL, not anything from the response.
        final String msg = "invalid real url: " + url;
        DLNAReporter.getInstance().reportPlayFail(msg);
        if (castManager.listener != null) {
            castManager.listener.onResult(msg);
        }
    }
}
