/*
 * Callback for a request that adds the current video to the user's collection. A non-empty reply
 * is copied into a local CollectRecord and stored through the view's deviceHelper. The view is
 * then marked as collected and its collect indicator is redrawn. Cached preview responses are
 * ignored.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.entity.CollectPreAddEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;

class FeedImageVideoPreviewView$5 extends ImgoHttpCallBack<CollectPreAddEntity> {
    FeedImageVideoPreviewView view;
    FeedImageVideoPreviewView$5(FeedImageVideoPreviewView view) {
        this.view = view;
    }

    /**
     * Left empty so a cached response never changes the collect state. Only a live success updates
     * it.
     */
    @Override
    public void previewCache(CollectPreAddEntity entity) {

    }

    @Override
    public void success(CollectPreAddEntity entity) {
        onCollectAdded(entity);
    }

    public void onCollectAdded(CollectPreAddEntity entity) {
        // If the reply or its data is null, no record is stored and isCollected keeps its previous
        // value.
        if (entity != null && entity.data != null) {
            com.rallerel.imgo.database.dao3.CollectRecord collectRecord = new com.rallerel.imgo.database.dao3.CollectRecord();
            collectRecord.pid = entity.data.pid;
            collectRecord.vid = entity.data.vid;
            collectRecord.type = entity.data.type;
            collectRecord.createTime = entity.data.createTime;
            collectRecord.vType = entity.data.vType;
            view.deviceHelper.addRecord(collectRecord);

            // The flag is set before updateCollectStatus so the redraw reads the new state.
            view.isCollected = true;
            view.updateCollectStatus();
        }
    }

}
