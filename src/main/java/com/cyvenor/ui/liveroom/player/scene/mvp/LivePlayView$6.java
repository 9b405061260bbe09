/*
 * Image callback that puts a loaded bitmap into the view's posterView. A failed load is ignored
 * and the poster keeps its current image.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import android.graphics.Bitmap;

import com.cyvenor.imagelib.callback.ImageBitmapCallback;

class LivePlayView$6 implements ImageBitmapCallback {
    final /* synthetic */ LivePlayView this$0;

    LivePlayView$6(LivePlayView this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        this$0.posterView.setBitmap(bitmap);
    }

    @Override
    public void onError() {
    }
}
