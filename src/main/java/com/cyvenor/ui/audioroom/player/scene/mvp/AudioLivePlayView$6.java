/*
 * Callback for loading a cover image. A loaded bitmap goes into the play view's cover view, and a
 * failed load leaves the cover as it was.
 */
package com.cyvenor.ui.audioroom.player.scene.mvp;

import android.graphics.Bitmap;

import com.cyvenor.imagelib.callback.ImageBitmapCallback;

/**
 * 图片加载回调
 */
class AudioLivePlayView$6 implements ImageBitmapCallback {
    final AudioLivePlayView playView;

    AudioLivePlayView$6(AudioLivePlayView audioLivePlayView) {
        this.playView = audioLivePlayView;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        this.playView.coverView.setBitmap(bitmap);
    }

    @Override
    public void onError() {
    }
}
