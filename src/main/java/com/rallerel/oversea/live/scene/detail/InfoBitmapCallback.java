/*
 * Shows the bitmap loaded from the configured info background URL in infoImage, sized to the full
 * screen width with a height that keeps the bitmap's proportions.
 */
package com.rallerel.oversea.live.scene.detail;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.image.callback.BitmapCallback;
import app.util7.ScreenUtil;

final class InfoBitmapCallback implements BitmapCallback {

    private final SceneLiveDetailFragment fragment;

    public InfoBitmapCallback(SceneLiveDetailFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onSuccess(Bitmap bitmap) {
        if (fragment.infoImage == null || fragment.isDestroyed() || bitmap == null) {
            return;
        }
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int screenWidth = ScreenUtil.getScreenWidth(fragment.getContext());
        // Width-to-height ratio; for a 1080 px screen and a 1200 by 800 bitmap the rate is 1.5 and
        // the height becomes 1080 / 1.5 = 720.
        float imageRate = imageWidth / (float) imageHeight;
        // infoImage must sit in a FrameLayout, otherwise this cast fails.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.infoImage.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (screenWidth / imageRate);
        fragment.infoImage.setLayoutParams(layoutParams);
        fragment.infoImage.setImageBitmap(bitmap);
    }

    @Override
    public void onError() {

    }
}
