/*
 * Blurs a loaded image through the parent postprocessor, then covers the whole bitmap with one
 * resource color chosen by the dark flag, so each bitmap comes out blurred and uniformly tinted.
 */
package com.rallerel.oversea.live.scene.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.facebook.cache.common.CacheKey;
import app.core.AppContext;
import com.rallerel.oversea.live.R;
import app.postprocess.BlurPostprocessor;

class InfoBlurPostprocessor extends BlurPostprocessor {
    final SceneLiveDetailFragment fragment;
    final boolean dark;
    final String url;

    InfoBlurPostprocessor(SceneLiveDetailFragment fragment, Context context, int radius, boolean dark, String url) {
        super(context, radius);
        this.fragment = fragment;
        this.dark = dark;
        this.url = url;
    }

    @Override
    public void process(Bitmap bitmap) {
        // The tint is drawn only after the blur, so it lies over the already blurred pixels.
        super.process(bitmap);
        Context context = AppContext.getContext();
        int color;
        if (this.dark) {
            color = context.getResources().getColor(R.color.color_000000_50);
        } else {
            color = context.getResources().getColor(R.color.color_181A20_75);
        }

        Paint paint = new Paint();
        paint.setColor(color);
        // The canvas draws into the bitmap that was passed in, so the tint changes that bitmap in
        // place and nothing new is returned.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight(), paint);
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // The key holds the URL and the dark flag, so each tint is cached separately.
        return new SceneLiveDetailFragment.UrlCacheKey(this.url + (this.dark ? "#dark" : "#light"));
    }
}
