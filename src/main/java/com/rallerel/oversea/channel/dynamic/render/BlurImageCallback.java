/*
 * Receives the plain bitmap that loadBlurImage requests when the loader does not blur itself. On
 * error it shows the placeholder. On success it either hands the bitmap to BlurBitmapTask, or
 * shows it directly and generates the channel main color.
 */
package com.rallerel.oversea.channel.dynamic.render;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.rallerel.oversea.channel.dynamic.widget.BGChangeSeamlessImageView;

import app.core.AppContext;
import app.image.callback.BitmapCallback;
import res.R;

public class BlurImageCallback implements BitmapCallback {

    public final BackgroundViewRender render;
    public final BGChangeSeamlessImageView view;
    public final String bgColor;

    public BlurImageCallback(BackgroundViewRender render, BGChangeSeamlessImageView imageView, String bgColor) {
        this.render = render;
        this.view = imageView;
        this.bgColor = bgColor;
    }

    @Override
    public void onError() {
        view.setForeground(AppContext.getContext().getResources().getDrawable(R.drawable.shape_placeholder));
        view.startTransition();
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        try {
            // Checks the blur flag as it is now, which may differ from when the load was started.
            if (render.isBlurEnabled(render)) {
                // The task sets the foreground and starts the transition itself when it finishes.
                new BackgroundViewRender.BlurBitmapTask(view).execute(new Bitmap[]{bitmap});//持有的viewRef为view
            } else {
                if (bitmap == null) {
                    view.setForeground(AppContext.getContext().getResources().getDrawable(R.drawable.shape_placeholder));
                } else {
                    view.setForeground(new BitmapDrawable(bitmap));
                    //生成渠道主题色
                    render.runGenerateImageMainColor(render, bgColor);
                }
                view.startTransition();
            }
        } catch (Exception e) {
            // Any failure is logged and the view keeps whatever it was showing.
            e.printStackTrace();
        }
    }
}
