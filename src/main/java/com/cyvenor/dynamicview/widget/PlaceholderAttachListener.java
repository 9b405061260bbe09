/*
 * On the first attach of the wrapped DynamicImageView, posts a one-time load of its raw
 * imageTargetData with placeholder options, then clears the data tag. The URL is not passed
 * through buildResizeUrl and no rounding is applied, the same as the empty-data branch of
 * refreshImage.
 */
package com.cyvenor.dynamicview.widget;

import android.view.View;

import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.ImageLoader;

import yz.ResourceIds.DrawableIds;
import yz.ResourceIds.TagIds;

public class PlaceholderAttachListener implements View.OnAttachStateChangeListener {

    public final DynamicImageView imageView;

    public PlaceholderAttachListener(DynamicImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Removed before posting, so this runs once per registration.
        v.removeOnAttachStateChangeListener(this);
        imageView.post(new Runnable() {
            @Override
            public void run() {
                ImageRequestOptions.OptionsBuilder builder = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                        .withPlaceholderResId(DrawableIds.bg_image_placeholder).withHeight(2);
                ImageLoader.load(imageView, imageView.imageTargetData, builder.build(), null);
                imageView.setTag(TagIds.dsl_tag_img_data, null);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
