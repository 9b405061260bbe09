/*
 * Handles the result of a request to remove a feed item from the collection. On success it deletes
 * the matching local CollectRecord, sets both the server and the local collect status to 0 and
 * shows the removal toast; on failure it does no more than the superclass.
 */
package com.cyvenor.ui.channel.immersive;

import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.CollectRecord;
import com.rallerel.imgo.net.VoidHttpCallBack;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.channel.immersive.entity.FeedInfoEntity;

class ImmersivePlayActivity$21 extends VoidHttpCallBack {
    final /* synthetic */ ImmersivePlayActivity this$0;
    final /* synthetic */ FeedInfoEntity.DataBean val$dataBean;
    final /* synthetic */ String val$plId;
    final /* synthetic */ String val$videoId;

    ImmersivePlayActivity$21(ImmersivePlayActivity activity, String plId, String videoId, FeedInfoEntity.DataBean dataBean) {
        this.this$0 = activity;
        this.val$plId = plId;
        this.val$videoId = videoId;
        this.val$dataBean = dataBean;
    }

    /**
     * success casts its untyped result to JsonVoid before forwarding it, so a result of any other
     * type throws ClassCastException.
     */
    public void success(Object result) {
        this.onSuccess((JsonVoid)result);
    }

    public void onSuccess(JsonVoid result) {
        super.onSuccess(result);
        // The record is keyed by vType 2 with the captured plId and videoId, the same shape the
        // collect-status lookup in this activity builds.
        CollectRecord record = new CollectRecord();
        record.vType = 2;
        record.pid = this.val$plId;
        record.vid = this.val$videoId;
        CollectDbHelper.getInstance(ImgoApplication.getContext()).remove(record);
        // Both statuses drop to 0, so neither the server copy nor the local copy still marks the
        // item collected.
        this.val$dataBean.setServerCollectStatus(0);
        this.val$dataBean.setLocalCollectStatus(0);
        ToastUtils.show(R.string.video_remove_collect_success);
    }

    /**
     * On failure the local record and both statuses keep their previous values.
     */
    public void onFailed(int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
        super.onFailed(httpStatus, code, message, throwable);
    }
}
