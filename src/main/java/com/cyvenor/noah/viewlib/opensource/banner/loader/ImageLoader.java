/*
 * Abstract base for banner image loaders. It builds a plain ImageView from the given Context and
 * leaves the remaining interface methods to subclasses.
 */
package com.cyvenor.noah.viewlib.opensource.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        return imageView;
    }
}
