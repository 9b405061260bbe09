/*
 * Callback for the add-to-collection request: success sets isCollected to true and failure sets it
 * to false, and both then call updateCollectStatus; previewCache does nothing.
 */
package com.cyvenor.ui.channel.selected;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;

class FeedImageVideoPreviewView$4 extends ImgoHttpCallBack {
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$4(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    public void success(Object o) {
        this.view.isCollected = true;
        this.view.updateCollectStatus();
    }

    @Override
    public void failed(@Nullable Object o, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
        this.view.isCollected = false;
        this.view.updateCollectStatus();
    }

    @Override
    public void previewCache(Object o) {
    }
}
