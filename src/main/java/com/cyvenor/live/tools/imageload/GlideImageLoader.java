package com.cyvenor.live.tools.imageload;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the live module's images into their views with Glide.
 */
public final class GlideImageLoader {
    private static final GlideImageLoader INSTANCE = new GlideImageLoader();

    private GlideImageLoader() {
    }

    public static GlideImageLoader getInstance() {
        return INSTANCE;
    }

    /** Loads the image at url (a URL or file path) into view as a bitmap. */
    public void loadImageBitmap(String url, ImageView view) {
        Glide.with(view.getContext()).asBitmap().load(url).into(view);
    }
}
