/*
 * Callback for a request that removes the current video from the user's collection. It mirrors the
 * add callback: the reply's pid, vid, type, createTime and vType build a CollectRecord. That
 * record is passed to deviceHelper.removeRecord, and the view is then marked as not collected and
 * redrawn.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.entity.CollectPreAddEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;

class FeedImageVideoPreviewView$7 extends ImgoHttpCallBack<CollectPreAddEntity> {
    FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$7(FeedImageVideoPreviewView view) {
        this.view = view;
    }

    /**
     * Cached preview responses are ignored, so only a live reply can remove the record.
     */
    @Override
    public void previewCache(CollectPreAddEntity entity) {

    }

    @Override
    public void success(CollectPreAddEntity entity) {
        onCollectRemoved(entity);
    }

    public void onCollectRemoved(CollectPreAddEntity entity) {
        // With a null reply or null data, nothing is removed locally and the collected flag stays
        // as it was.
        if (entity != null && entity.data != null) {
            com.rallerel.imgo.database.dao3.CollectRecord collectRecord = new com.rallerel.imgo.database.dao3.CollectRecord();
            collectRecord.pid = entity.data.pid;
            collectRecord.vid = entity.data.vid;
            collectRecord.type = entity.data.type;
            collectRecord.createTime = entity.data.createTime;
            collectRecord.vType = entity.data.vType;
            view.deviceHelper.removeRecord(collectRecord);

            // Cleared only after the local record is removed, so the indicator and the stored
            // record agree.
            view.isCollected = false;
            view.updateCollectStatus();
        }
    }
}
