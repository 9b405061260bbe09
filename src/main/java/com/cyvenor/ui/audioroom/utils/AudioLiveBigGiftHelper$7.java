/*
 * Posted 300 ms after a gift takes the top slot. Under the `wrappers` lock, it clears `isDrawing`
 * and calls `showNext`, so a gift that waited in the queue can now take the lower slot.
 */
package com.cyvenor.ui.audioroom.utils;

class AudioLiveBigGiftHelper$7 implements Runnable {
    final AudioLiveBigGiftHelper helper;

    AudioLiveBigGiftHelper$7(AudioLiveBigGiftHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        synchronized (helper.wrappers) {
            helper.isDrawing = false;
            helper.showNext();
        }
    }
}
