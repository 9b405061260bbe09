/*
 * Turns a CollectPreAddEntity response into a local collect record. On success it saves the record
 * built from the response data, sets the item's local collect status to 1 and shows the
 * add-success toast. Cached previews have no effect.
 */
package com.cyvenor.ui.channel.immersive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.CollectRecord;
import com.rallerel.imgo.entity.CollectPreAddEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.channel.immersive.entity.FeedInfoEntity;

class ImmersivePlayActivity$23 extends ImgoHttpCallBack<CollectPreAddEntity> {
    final /* synthetic */ ImmersivePlayActivity this$0;
    final /* synthetic */ FeedInfoEntity.DataBean val$dataBean;

    ImmersivePlayActivity$23(ImmersivePlayActivity activity, FeedInfoEntity.DataBean dataBean) {
        this.this$0 = activity;
        this.val$dataBean = dataBean;
    }

    /**
     * Previews go to onPreviewCache, which is empty, so only the network result changes any state.
     */
    public void previewCache(@Nullable CollectPreAddEntity entity) {
        this.onPreviewCache(entity);
    }

    public void success(@NonNull CollectPreAddEntity entity) {
        this.saveCollect(entity);
    }

    public void saveCollect(@NonNull CollectPreAddEntity entity) {
        // A response without data is ignored: no record is added, the status stays as it was and
        // no toast appears.
        if (entity.data != null) {
            // Unlike the removal path, every key field, vType included, is taken from the response
            // rather than from captured ids.
            CollectRecord record = new CollectRecord();
            record.pid = entity.data.pid;
            record.vid = entity.data.vid;
            record.type = entity.data.type;
            record.createTime = entity.data.createTime;
            record.vType = entity.data.vType;
            CollectDbHelper.getInstance(ImgoApplication.getContext()).add(record);
            // Only the local status is set to 1; the server status is not touched here.
            this.val$dataBean.setLocalCollectStatus(1);
            ToastUtils.show(R.string.video_add_collect_success);
        }

    }

    public void onPreviewCache(@Nullable CollectPreAddEntity entity) {
    }
}
