/*
 * Runnable that detaches the listener's gift image from the helper's content view, doing nothing
 * when that view is null.
 */
package com.cyvenor.ui.audioroom.utils;

class GiftViewRemover implements Runnable {
    final GiftAnimationListener listener;

    GiftViewRemover(GiftAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.helper.contentView != null) {
            listener.helper.contentView.removeView(listener.imageView);
        }
    }
}
