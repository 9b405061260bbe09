/*
 * Callback for a collect-status query on one video; it stores the answer in layer.collected and
 * refreshes the info render's collect button. A server answer with data wins. When the answer or
 * its data is null, or the request fails, the status comes from the local collect database
 * instead. The local lookup picks a record kind from the category's dataType and the video's type,
 * and it may try two kinds in turn. Both paths pass false as the second argument to
 * refreshCollectStatus and skip the refresh when infoRender is null.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.database.dao3.CollectRecord;
import com.rallerel.imgo.entity.CollectSearchEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerVideoBean;

/* compiled from: PlayerInfoData */
class PlayerInfoData$15 extends ImgoHttpCallBack {
    final /* synthetic */ CategoryBean category;
    final /* synthetic */ PlayerInfoData infoData;
    final /* synthetic */ PlayerVideoBean video;

    PlayerInfoData$15(PlayerInfoData infoData, CategoryBean categoryBean, PlayerVideoBean playerVideoBean) {
        this.infoData = infoData;
        this.category = categoryBean;
        this.video = playerVideoBean;
    }

    @Override
    public void previewCache(@Nullable Object result) {
        onPreviewCollectStatus((CollectSearchEntity) result);
    }

    public void onPreviewCollectStatus(@Nullable CollectSearchEntity result) {
    }

    @Override
    public void success(Object result) {
        updateCollectStatus((CollectSearchEntity) result);
    }

    public void updateCollectStatus(CollectSearchEntity result) {
        boolean isCollect = false;
        // With no usable server data, the local database decides the status instead of assuming
        // not collected.
        if (result == null || result.data == null) {
            boolean collectDbRetRecord;
            CollectRecord collectRecord = new CollectRecord();
            // A dataType of 3 probes by videoId with record kind 2 first, then kind 3; this is the
            // reverse of the order used for video types 5 and 7.
            if (this.category.dataType != 3) {
                // Video types 4, 6, 9, 10 and 11 are looked up as kind 1 records keyed by
                // collectId.
                if (this.video.type == 4 || this.video.type == 6 || this.video.type == 9 || this.video.type == 10 || this.video.type == 11) {
                    collectRecord.type = 1;
                    // collectId prefers clipId and falls back to plId only when clipId is null or
                    // empty.
                    if (TextUtils.isEmpty(this.video.clipId)) {
                        collectRecord.collectId = this.video.plId;
                    } else {
                        collectRecord.collectId = this.video.clipId;
                    }
                    collectDbRetRecord = CollectDbHelper.getInstance(AppContext.getContext()).isCollected(collectRecord);
                } else if (this.video.type == 5 || this.video.type == 7) {
                    collectRecord.type = 3;
                    collectRecord.videoId = this.video.videoId;
                    collectDbRetRecord = CollectDbHelper.getInstance(AppContext.getContext()).isCollected(collectRecord);
                    // The retry reuses the same record with only its type changed, so videoId
                    // carries over.
                    if (!collectDbRetRecord) {
                        collectRecord.type = 2;
                        collectDbRetRecord = CollectDbHelper.getInstance(AppContext.getContext()).isCollected(collectRecord);
                    }
                } else {
                    // Any other video type counts as not collected without touching the database.
                    collectDbRetRecord = false;
                }
            } else {
                collectRecord.type = 2;
                collectRecord.videoId = this.video.videoId;
                collectDbRetRecord = CollectDbHelper.getInstance(AppContext.getContext()).isCollected(collectRecord);
                if (!collectDbRetRecord) {
                    collectRecord.type = 3;
                    collectDbRetRecord = CollectDbHelper.getInstance(AppContext.getContext()).isCollected(collectRecord);
                }
            }
            if (collectDbRetRecord) {
                isCollect = true;
            }
            // The flag is stored on the layer even when infoRender is null and no button is
            // refreshed.
            this.infoData.layer.collected = isCollect;
            if (this.infoData.infoRender != null) {
                this.infoData.infoRender.refreshCollectStatus(isCollect, false);
                return;
            }
            return;
        }
        // isCollect equal to 1 means collected; any other value, including 0, means not collected.
        this.infoData.layer.collected = result.data.isCollect == 1;
        if (this.infoData.infoRender != null) {
            this.infoData.infoRender.refreshCollectStatus(this.infoData.layer.collected, false);
        }
    }

    public void onCollectStatusFailed(@Nullable CollectSearchEntity result, int httpCode, int requestAction, @Nullable String errorMsg, @Nullable Throwable e) {
        // The base failure handling runs before the local lookup decides the status.
        super.failed(result, httpCode, requestAction, errorMsg, e);
        boolean isCollect;
        CollectRecord collectRecord = new CollectRecord();
        // This branch repeats the fallback in updateCollectStatus case for case, so any change to
        // the record kinds or video types must be made in both places.
        if (this.category.dataType != 3) {
            if (this.video.type == 4 || this.video.type == 6 || this.video.type == 9 || this.video.type == 10 || this.video.type == 11) {
                collectRecord.type = 1;
                if (TextUtils.isEmpty(this.video.clipId)) {
                    collectRecord.collectId = this.video.plId;
                } else {
                    collectRecord.collectId = this.video.clipId;
                }
                isCollect = CollectDbHelper.getInstance(AppContext.getContext()).isCollected(collectRecord);
            } else if (this.video.type == 5 || this.video.type == 7) {
                collectRecord.type = 3;
                collectRecord.videoId = this.video.videoId;
                isCollect = CollectDbHelper.getInstance(AppContext.getContext()).isCollected(collectRecord);
                if (!isCollect) {
                    collectRecord.type = 2;
                    isCollect = CollectDbHelper.getInstance(AppContext.getContext()).isCollected(collectRecord);
                }
            } else {
                isCollect = false;
            }
        } else {
            collectRecord.type = 2;
            collectRecord.videoId = this.video.videoId;
            isCollect = CollectDbHelper.getInstance(AppContext.getContext()).isCollected(collectRecord);
            if (!isCollect) {
                collectRecord.type = 3;
                isCollect = CollectDbHelper.getInstance(AppContext.getContext()).isCollected(collectRecord);
            }
        }
        this.infoData.layer.collected = isCollect;
        if (this.infoData.infoRender != null) {
            this.infoData.infoRender.refreshCollectStatus(isCollect, false);
        }
    }

    @Override
    public void failed(@Nullable Object result, int httpCode, int requestAction, @Nullable String errorMsg, @Nullable Throwable e) {
        // Routes the untyped failure into the typed handler, which also calls the base failed.
        onCollectStatusFailed((CollectSearchEntity) result, httpCode, requestAction, errorMsg, e);
    }
}
