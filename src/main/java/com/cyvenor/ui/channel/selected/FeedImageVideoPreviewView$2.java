/*
 * Callback for the collect-status query that sets the view's isCollected flag. A response with
 * data uses its isCollect field, where only 1 counts as collected. A null response, missing data
 * or a failed request falls back to the local record, checked through deviceHelper with
 * getVideoCollectData.
 */
package com.cyvenor.ui.channel.selected;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.CollectSearchEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;

class FeedImageVideoPreviewView$2 extends ImgoHttpCallBack {
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$2(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    public void failed(@Nullable Object o, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
        onFailed((CollectSearchEntity) o, i, i1, s, throwable);
    }

    @Override
    public void previewCache(Object o) {
        onPreviewCache((CollectSearchEntity) o);
    }

    @Override
    public void success(Object o) {
        onSuccess((CollectSearchEntity) o);
    }

    public void onSuccess(CollectSearchEntity t) {
        if (t == null || t.data == null) {
            this.view.isCollected = this.view.deviceHelper.checkCollect(this.view.getVideoCollectData());
            return;
        }
        // An isCollect of 0 or 2 both give false.
        this.view.isCollected = t.data.isCollect == 1;
    }

    public void onFailed(@Nullable CollectSearchEntity collectSearchEntity, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
        this.view.isCollected = this.view.deviceHelper.checkCollect(this.view.getVideoCollectData());
    }

    public void onPreviewCache(CollectSearchEntity t) {
    }
}
