/*
 * Post-processes a loaded info background: the parent's processing runs first, then a solid color
 * chosen by darken is painted over the whole bitmap, where darken is the pre-live flag the caller
 * passes in.
 */
package com.rallerel.oversea.live.scene.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.facebook.cache.common.CacheKey;

import app.core.AppContext;
import postprocess.RenderScriptBlurPostprocessor;
import resources.AppResources;

public class OverlayPostprocessor extends RenderScriptBlurPostprocessor {
    private final SceneLiveDetailFragment fragment;
    private final boolean darken;
    private final String url;
    private final int radius;

    public OverlayPostprocessor(SceneLiveDetailFragment fragment, Context context, int radius, boolean isPreLive, String url) {
        super(context, radius);
        this.fragment = fragment;
        this.radius = radius;
        this.darken = isPreLive;
        this.url = url;
    }

    /**
     * For url u, pre-live and radius 40 the key is u#darken=true#radius=40, so the pre-live and
     * live variants of one URL are cached apart.
     */
    @Override
    public CacheKey getPostprocessorCacheKey() {
        // The cache key is built from the URL, the overlay choice and the blur radius.
        return new SceneLiveDetailFragment.UrlCacheKey(url + "#darken=" + darken + "#radius=" + radius);
    }

    @Override
    public void process(Bitmap bitmap) {
        super.process(bitmap);
        // Pre-live picks one overlay color and live the other; the color is read from the
        // application context's resources, not from the fragment.
        int color = AppContext.getContext().getResources().getColor(darken ? AppResources.Color2.color_000000_50 : AppResources.Color2.color_181A20_75);
        Paint paint = new Paint();
        paint.setColor(color);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
    }
}
