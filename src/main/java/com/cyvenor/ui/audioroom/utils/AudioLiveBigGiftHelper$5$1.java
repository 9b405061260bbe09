/*
 * Final cleanup task for a banner, posted by `$5` once the exit animation ends. It clears the
 * animations left on the three inner layouts and on the banner. Then, under the `wrappers` lock,
 * it detaches the banner, frees its slot and asks the helper to show the next queued gift.
 */
package com.cyvenor.ui.audioroom.utils;

class AudioLiveBigGiftHelper$5$1 implements Runnable {
    final AudioLiveBigGiftHelper$5 listener;

    AudioLiveBigGiftHelper$5$1(AudioLiveBigGiftHelper$5 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The animations fill after, so the views keep their end transforms (faded out, moved
        // down) until they are cleared; without this, a cached view that is reused would start
        // from those states.
        listener.holder.secondHolder.infoLayout.clearAnimation();
        listener.holder.firstHolder.imageLayout.clearAnimation();
        listener.holder.secondHolder.countLayout.clearAnimation();
        listener.view.clearAnimation();
        // `show` uses the same lock, so freeing the slot and taking from the queue cannot
        // interleave with a new gift being queued or shown.
        synchronized (listener.helper.wrappers) {
            // 动画结束就删除 view
            listener.helper.liveGiftIndicatorLayout.removeView(listener.view);
            // `isFirst` picks the slot that this banner held. The flag is cleared before
            // `showNext`, so `showNextBody` can hand the head of the queue to the slot that was
            // just freed.
            if (listener.isFirst) {
                listener.helper.firstDrawed = false;
            } else {
                listener.helper.secondDrawed = false;
            }
            listener.helper.showNext();
        }
    }
}
