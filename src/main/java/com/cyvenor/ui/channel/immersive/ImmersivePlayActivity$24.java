/*
 * Works out whether a feed item is collected, preferring the server's answer and falling back to
 * the local collect database. A successful response with data sets the server status. A response
 * without data, or a failed request, looks up a CollectRecord with vType 2 and the captured plId
 * and videoId, then sets the local status. Each of these three paths passes the result and
 * val$dataBean to val$listener when a listener was given.
 */
package com.cyvenor.ui.channel.immersive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.database.dao3.CollectRecord;
import com.rallerel.imgo.entity.CollectSearchEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.CollectDbHelper;
import com.cyvenor.ui.channel.immersive.entity.FeedInfoEntity;

class ImmersivePlayActivity$24 extends ImgoHttpCallBack<CollectSearchEntity> {
    final /* synthetic */ ImmersivePlayActivity this$0;
    final /* synthetic */ FeedInfoEntity.DataBean val$dataBean;
    final /* synthetic */ ImmersivePlayActivity.FindCollectListener val$listener;
    final /* synthetic */ String val$plId;
    final /* synthetic */ String val$videoId;

    ImmersivePlayActivity$24(ImmersivePlayActivity activity, FeedInfoEntity.DataBean dataBean, ImmersivePlayActivity.FindCollectListener listener, String plId, String videoId) {
        this.this$0 = activity;
        this.val$dataBean = dataBean;
        this.val$listener = listener;
        this.val$plId = plId;
        this.val$videoId = videoId;
    }

    /**
     * Previews reach the empty onPreviewCache, so the listener is called only after a network
     * result or a failure.
     */
    public void previewCache(@Nullable CollectSearchEntity entity) {
        this.onPreviewCache(entity);
    }

    public void success(@NonNull CollectSearchEntity entity) {
        this.applyCollectStatus(entity);
    }

    public void applyCollectStatus(@NonNull CollectSearchEntity entity) {
        if (entity.data != null) {
            // Only isCollect == 1 counts as collected; 0 or any other value gives false.
            boolean doCollect = entity.data.isCollect == 1 ? true : false;
            if (doCollect) {
                this.val$dataBean.setServerCollectStatus(1);
            } else {
                this.val$dataBean.setServerCollectStatus(0);
            }

            if (this.val$listener != null) {
                this.val$listener.onCollectResult(doCollect, this.val$dataBean);
            }
        } else {
            // When a successful response has no data, the local database decides, using the same
            // lookup as the failure path.
            CollectRecord record = new CollectRecord();
            record.vType = 2;
            record.pid = this.val$plId;
            record.vid = this.val$videoId;
            boolean doCollect = CollectDbHelper.getInstance(AppContext.getInstance()).contains(record);
            if (doCollect) {
                this.val$dataBean.setLocalCollectStatus(1);
            } else {
                this.val$dataBean.setLocalCollectStatus(0);
            }

            if (this.val$listener != null) {
                this.val$listener.onCollectResult(doCollect, this.val$dataBean);
            }

        }
    }

    public void onPreviewCache(@Nullable CollectSearchEntity entity) {
    }

    /**
     * failed hands everything to fallbackLocalCollectStatus, which ignores the entity, the status
     * codes, the message and the throwable.
     */
    public void failed(CollectSearchEntity entity, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
        this.fallbackLocalCollectStatus(entity, httpStatus, code, message, throwable);
    }

    public void fallbackLocalCollectStatus(CollectSearchEntity entity, int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
        CollectRecord record = new CollectRecord();
        record.vType = 2;
        record.pid = this.val$plId;
        record.vid = this.val$videoId;
        // Example: if the request fails while a matching record is in the local database, contains
        // returns true, the local status becomes 1 and the listener receives true.
        boolean collected = CollectDbHelper.getInstance(AppContext.getInstance()).contains(record);
        if (collected) {
            this.val$dataBean.setLocalCollectStatus(1);
        } else {
            this.val$dataBean.setLocalCollectStatus(0);
        }

        if (this.val$listener != null) {
            this.val$listener.onCollectResult(collected, this.val$dataBean);
        }

    }
}
