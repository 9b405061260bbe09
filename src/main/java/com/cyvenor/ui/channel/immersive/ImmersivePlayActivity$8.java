/*
 * Feed-info callback for one row. On success it stores the data and a new ClipInfo on the row and
 * hands the clip info to the player. When the collect status is -1, it calls findCollect, using
 * the server status for logged-in users and the local status for others.
 */
package com.cyvenor.ui.channel.immersive;

import android.text.TextUtils;

import com.rallerel.imgo.global.UserManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.ConfigRequestCallback;
import com.cyvenor.ui.channel.immersive.entity.ClipInfo;
import com.cyvenor.ui.channel.immersive.entity.FeedInfoEntity;
import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;

class ImmersivePlayActivity$8 extends ConfigRequestCallback<FeedInfoEntity> {

    final ImmersivePlayActivity activity;
    final FeedListEntity.DataBean.RowBean bean;

    ImmersivePlayActivity$8(ImmersivePlayActivity activity, FeedListEntity.DataBean.RowBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    @WithTryCatchRuntime
    public void success(FeedInfoEntity resultData) {
        // The row stays untouched, so the next play of this row requests feed info again.
        if (resultData == null || resultData.getData() == null) {
            return;
        }
        bean.mFeedInfo = resultData.getData();
        String clipId = resultData.getData().getClipId();
        String clipImage = resultData.getData().getClipImage();
        String clipName = resultData.getData().getClipName();
        String plId = resultData.getData().getPlId();
        String videoId = resultData.getData().getVideoId();
        // mppHasIntact falls back to "0" when the row has no clip.
        bean.mClipInfo = new ClipInfo(clipId, clipName, clipImage, plId, videoId, bean.type,
                bean.clip != null ? bean.clip.mppHasIntact : "0", bean.relativeVid);
        activity.playerManager.setClipInfo(bean.mClipInfo);
        // Uses the row's own playlist id when non-empty, otherwise the activity's current plId.
        String realPlId = activity.plId;
        if (bean.playlist != null && !TextUtils.isEmpty(bean.playlist.plId)) {
            realPlId = bean.playlist.plId;
        }
        if (UserManager.isLogin()) {
            if (bean.mFeedInfo != null && bean.mFeedInfo.getServerCollectStatus() == -1) {
                activity.findCollect(true, bean.mFeedInfo, realPlId, null);
            }
        } else {
            if (bean.mFeedInfo != null && bean.mFeedInfo.getLocalCollectStatus() == -1) {
                activity.findCollect(false, bean.mFeedInfo, realPlId, null);
            }
        }
    }

    /**
     * Left empty, so cached previews never change the row; only success fills it.
     */
    @Override
    public void previewCache(FeedInfoEntity entity) {
    }
}
