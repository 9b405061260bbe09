/*
 * A posted task that moves playState from 2 to 1 and refreshes the controls; if the state has left
 * 2 by the time it runs, it does nothing.
 */
package com.cyvenor.ui.channel.selected;

class FeedImageVideoPreviewView$13 implements Runnable {
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$13(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    public void run() {
        if (this.view.playState == 2) {
            this.view.playState = 1;
            this.view.refreshControlVisible();
        }
    }
}
