/*
 * Receives the decoded config background bitmap and shows it across the full screen width in the
 * fragment's scroll background, with a height scaled to keep the bitmap's proportions; a failed
 * load hides that scroll area.
 */
package com.rallerel.oversea.live.scene.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.image.callback.BitmapCallback;
import app.util7.BitmapFileSaver;
import app.util7.ScreenUtil;

final class CoverBitmapCallback implements BitmapCallback {

    private final SceneLiveDetailFragment fragment;

    public CoverBitmapCallback(SceneLiveDetailFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onSuccess(Bitmap bitmap) {
        // Stops when the background view is gone or the fragment is destroyed, because the load
        // finishes after the request and may outlive the view.
        if (fragment.backgroundImage == null || fragment.isDestroyed()) {
            return;
        }

        if (fragment.scrollBackground != null) {
            fragment.scrollBackground.setVisibility(View.VISIBLE);
        }
        int screenWidth = ScreenUtil.getScreenWidth(fragment.getContext());

        // Keeps the aspect ratio: for a 1080 px wide screen and a 750 by 1500 bitmap, 1.0f * 1080
        // * 1500 / 750 gives 2160.
        int height = (int) (1.0f * screenWidth * bitmap.getHeight() / bitmap.getWidth());
        if (fragment.backgroundImage != null) {
            ViewGroup.LayoutParams layoutParams = fragment.backgroundImage.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = height;
            fragment.backgroundImage.setLayoutParams(layoutParams);
            fragment.backgroundImage.setImageBitmap(BitmapFileSaver.resize(bitmap, screenWidth, height));
        }
    }

    @Override
    public void onError() {
        if (fragment.scrollBackground != null) {
            fragment.scrollBackground.setVisibility(View.GONE);
        }
    }
}
