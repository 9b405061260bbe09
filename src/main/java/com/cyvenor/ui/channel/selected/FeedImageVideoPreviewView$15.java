/*
 * Retry click handler: it hides the error view, resets the retry state, requests the play source
 * again and then clears userPaused.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

class FeedImageVideoPreviewView$15 implements View.OnClickListener {
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$15(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    public void onClick(View v) {
        this.view.hideErrorView();
        this.view.resetRetryState();
        this.view.requestGetSource();
        this.view.userPaused = false;
    }
}
