/*
 * Handles the result of a collect request: on success it sets the item's server collect status to
 * 1 and shows the add-success toast.
 */
package com.cyvenor.ui.channel.immersive;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.VoidHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.ui.channel.immersive.entity.FeedInfoEntity;

class ImmersivePlayActivity$22 extends VoidHttpCallBack {
    final /* synthetic */ ImmersivePlayActivity this$0;
    final /* synthetic */ FeedInfoEntity.DataBean val$dataBean;

    ImmersivePlayActivity$22(ImmersivePlayActivity activity, FeedInfoEntity.DataBean dataBean) {
        this.this$0 = activity;
        this.val$dataBean = dataBean;
    }

    public void success(Object result) {
        this.onSuccess((JsonVoid)result);
    }

    public void onSuccess(JsonVoid result) {
        super.onSuccess(result);
        // Only the server status changes here; the local status and the local collect database are
        // left alone.
        this.val$dataBean.setServerCollectStatus(1);
        ToastUtils.show(R.string.video_add_collect_success);
    }

    /**
     * Failure gets only the superclass handling, so the status keeps its previous value.
     */
    public void onFailed(int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
        super.onFailed(httpStatus, code, message, throwable);
    }
}
