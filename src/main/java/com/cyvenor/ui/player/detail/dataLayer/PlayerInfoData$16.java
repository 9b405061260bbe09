/*
 * Callback for the current video's comment count. It keeps layer.commentCount and two displays in
 * step: the info render's comment number and, when the activity is a HalfWebHost, the host's
 * count. Success writes the server count. Failure shows 0 on both displays but leaves
 * layer.commentCount unchanged.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.PlayerCommentCountEntity.Data;
import com.cyvenor.ui.player.HalfWebHost;

/* compiled from: PlayerInfoData */
class PlayerInfoData$16 extends ImgoHttpCallBack {
    final /* synthetic */ PlayerInfoData infoData;

    PlayerInfoData$16(PlayerInfoData infoData) {
        this.infoData = infoData;
    }

    @Override
    public void previewCache(Object result) {
        onPreviewCommentCount((Data) result);
    }

    public void onPreviewCommentCount(Data result) {
    }

    @Override
    public void success(Object result) {
        updateCommentCount((Data) result);
    }

    public void updateCommentCount(Data result) {
        // A null result or a count of zero or less is stored as 0 on the layer; for example, -3
        // becomes 0 and 12 stays 12.
        if (result == null || result.commentCount <= 0) {
            this.infoData.layer.commentCount = 0;
        } else {
            this.infoData.layer.commentCount = result.commentCount;
        }
        // The displays get result.commentCount as received, not the layer value; a null result
        // updates neither display.
        if (result != null) {
            if (this.infoData.infoRender != null) {
                this.infoData.infoRender.setCommentNum(result.commentCount);
            }
            // A null reference, or an activity that is not a HalfWebHost, skips the host update.
            if (this.infoData.activityRef != null && (this.infoData.activityRef.get() instanceof HalfWebHost)) {
                ((HalfWebHost) this.infoData.activityRef.get()).setCommentCount(result.commentCount);
            }
        }
    }

    @Override
    public void failed(@Nullable Object result, int httpCode, int requestAction, @Nullable String errorMsg, @Nullable Throwable e) {
        onCommentCountFailed((Data) result, httpCode, requestAction, errorMsg, e);
    }

    public void onCommentCountFailed(@Nullable Data result, int httpCode, int requestAction, @Nullable String errorMsg, @Nullable Throwable e) {
        // The base failure handling runs first; then both displays are reset to 0 under the same
        // null and host checks as on success.
        super.failed(result, httpCode, requestAction, errorMsg, e);
        if (this.infoData.infoRender != null) {
            this.infoData.infoRender.setCommentNum(0);
        }
        if (this.infoData.activityRef != null && (this.infoData.activityRef.get() instanceof HalfWebHost)) {
            ((HalfWebHost) this.infoData.activityRef.get()).setCommentCount(0);
        }
    }
}
