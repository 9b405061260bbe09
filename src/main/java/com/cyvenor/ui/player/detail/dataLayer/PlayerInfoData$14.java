/*
 * Config callback that fetches feed info for one video. On success it copies the share info onto
 * the PlayerVideoBean and then asks PlayerInfoData to show the feed share entry for the item.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.player.bean.CategoryMappedBean;
import com.rallerel.player.bean.PlayerVideoBean;
import com.cyvenor.task.http.ConfigRequestCallback;
import com.cyvenor.ui.channel.immersive.entity.FeedInfoEntity;

/* compiled from: PlayerInfoData */
class PlayerInfoData$14 extends ConfigRequestCallback {
    final /* synthetic */ CategoryMappedBean item;
    final /* synthetic */ PlayerInfoData infoData;
    final /* synthetic */ PlayerVideoBean video;

    PlayerInfoData$14(PlayerInfoData infoData, PlayerVideoBean playerVideoBean, CategoryMappedBean item) {
        this.infoData = infoData;
        this.video = playerVideoBean;
        this.item = item;
    }

    @Override
    public void previewCache(Object result) {
        onPreviewFeed((FeedInfoEntity) result);
    }

    public void onPreviewFeed(FeedInfoEntity result) {
    }

    @Override
    public void success(Object result) {
        applyShareInfo((FeedInfoEntity) result);
    }

    public void applyShareInfo(FeedInfoEntity feedInfoEntity) {
        // A null entity or null data leaves the video's shareInfo untouched and shows nothing;
        // cached previews are ignored as well.
        if (feedInfoEntity != null && feedInfoEntity.getData() != null) {
            this.video.shareInfo = feedInfoEntity.getData().getShareInfo();
            this.infoData.showFeedShare(this.video, this.item);
        }
    }
}
