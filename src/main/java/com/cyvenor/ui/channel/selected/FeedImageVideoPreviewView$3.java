/*
 * Callback for a collect pre-add request. When the response carries data, its pid, vid, type,
 * createTime and vType are copied into a new CollectRecord, and isCollected is set from
 * deviceHelper.checkCollect on that record. A null response or missing data leaves isCollected
 * unchanged.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.database.dao3.CollectRecord;
import com.rallerel.imgo.entity.CollectPreAddEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;

class FeedImageVideoPreviewView$3 extends ImgoHttpCallBack {
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$3(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    public void previewCache(Object o) {
        onPreviewCache((CollectPreAddEntity) o);
    }

    @Override
    public void success(Object o) {
        onSuccess((CollectPreAddEntity) o);
    }

    public void onSuccess(CollectPreAddEntity t) {
        if (t != null && t.data != null) {
            CollectRecord collectRecord = new CollectRecord();
            collectRecord.pid = t.data.pid;
            collectRecord.vid = t.data.vid;
            collectRecord.type = t.data.type;
            collectRecord.createTime = t.data.createTime;
            collectRecord.vType = t.data.vType;
            this.view.isCollected = this.view.deviceHelper.checkCollect(collectRecord);
        }
    }

    public void onPreviewCache(CollectPreAddEntity t) {
    }
}
