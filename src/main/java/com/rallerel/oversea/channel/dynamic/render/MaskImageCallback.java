/*
 * Receives the bitmap that loadBlurMaskImage requested and puts it on the image view. It applies
 * the mask resource first when its id is positive. Unlike the blur path, it sets the image bitmap
 * rather than the foreground and starts no transition.
 */
package com.rallerel.oversea.channel.dynamic.render;

import android.graphics.Bitmap;

import com.rallerel.oversea.channel.dynamic.widget.BGChangeSeamlessImageView;
import com.rallerel.oversea.channel.dynamic.widget.MaskImageView;

import app.image.callback.BitmapCallback;

public class MaskImageCallback implements BitmapCallback {

    public final BackgroundViewRender render;
    public final int maskResId;
    public final MaskImageView maskView;
    public final BGChangeSeamlessImageView view;

    public MaskImageCallback(BackgroundViewRender render, int maskResId, MaskImageView maskImageView, BGChangeSeamlessImageView imageView) {
        this.render = render;
        this.maskResId = maskResId;
        this.maskView = maskImageView;
        this.view = imageView;
    }

    /**
     * With no handling on error, the view keeps whatever it already showed.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // An id of 0 means the mask name was not in the theme map, so the bitmap is shown as
        // loaded.
        if (maskResId > 0) {
            maskView.setMaskDrawableRes(maskResId);
            Bitmap mask = maskView.mask(bitmap);
            view.setImageBitmap(mask);
        } else {
            view.setImageBitmap(bitmap);
        }
    }
}
