/*
 * Receives the resolved Google Cast source and starts playback on the player at the position and
 * duration given when the request was made. A failed request disconnects the Google Cast session.
 * A null model or an empty play URL ends the callback without playing and without disconnecting.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.cling.cast.entity.DLNARendererSource;

import app.dlna2.TimeUtil;

public class CastManager$b extends ImgoHttpCallBack<DLNARendererSource> {
    public final int position;
    public final int duration;
    public final CastManager castManager;
    public CastManager$b(CastManager castManager, int position, int duration) {
        this.castManager = castManager;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public void previewCache(DLNARendererSource model) {

    }

    @Override
    public void failed(@Nullable DLNARendererSource model, int errorType, int errorCode, @Nullable String errorMsg, @Nullable Throwable ex) {
        super.failed(model, errorType, errorCode, errorMsg, ex);
        // Disconnecting keeps the session from staying connected with nothing to play.
        castManager.googleCastManager.disconnect();
    }

    @Override
    public void success(DLNARendererSource model) {
        if (TimeUtil.isNull(model)) {
            return;
        }
        // The model's info field carries the URL handed to the player.
        String playUrl = model.getInfo();
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        castManager.googleCastManager.play(playUrl, position, duration);
    }
}
