/*
 * Handles the network reply to posting a barrage. A successful reply is handed to the owning
 * layer's onPostBarrageResult. A failed one can at most show the server's message as a bottom
 * toast.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.lansaza.entity.PostBarrageEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.ToastUtils;

class BarragePostCallback extends ImgoHttpCallBack<PostBarrageEntity> {
    public final BarrageLayer layer;

    public BarragePostCallback(BarrageLayer layer) {
        this.layer = layer;
    }

    /**
     * Cached previews of the post result are ignored; only the live reply is acted on.
     */
    @Override
    @WithTryCatchRuntime
    public void previewCache(PostBarrageEntity resultData) {
        // do nothing
    }

    @Override
    @WithTryCatchRuntime
    public void success(PostBarrageEntity resultData) {
        layer.onPostBarrageResult(resultData);
    }

    @Override
    @WithTryCatchRuntime
    public void failed(@Nullable PostBarrageEntity resultData, int httpStatus, int code, @Nullable String
            info, @Nullable Throwable e) {
        // No toast appears with no activity attached. A toast also needs a non-null body with a
        // non-empty msg, so failures without a message stay silent.
        if (layer.mActivity == null) {
            return;
        } else if (resultData!=null && !TextUtils.isEmpty(resultData.msg)) {
            ToastUtils.showBottomToast(resultData.msg);
        }
    }
}
