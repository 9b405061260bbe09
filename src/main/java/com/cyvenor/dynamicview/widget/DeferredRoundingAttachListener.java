/*
 * On the first attach of a view, posts a one-time image load for the wrapped DynamicImageView. The
 * load uses the same placeholder and rounding options as the non-empty branch of
 * DynamicImageView.refreshImage, with the URL from its buildResizeUrl. The listener unregisters
 * itself before posting, so later attaches do nothing, and the detach callback is empty.
 */
package com.cyvenor.dynamicview.widget;

import android.view.View;

import com.facebook.drawee.generic.RoundingParams;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.ImageLoader;

import yz.ResourceIds.DrawableIds;
import yz.ResourceIds.TagIds;

public class DeferredRoundingAttachListener implements View.OnAttachStateChangeListener {

    public final DynamicImageView imageView;

    public DeferredRoundingAttachListener(DynamicImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Unregistering here makes the listener single-use even if the view is detached and
        // attached again.
        v.removeOnAttachStateChangeListener(this);
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // Skips only when the view is both detached and has a zero side; an attached view
                // with zero size, or a detached one with a size, still loads.
                if (!imageView.isAttachedToWindow() && (imageView.getHeight() == 0 || imageView.getWidth() == 0)) {
                    return;
                }
                ImageRequestOptions.OptionsBuilder builder = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                        .withPlaceholderResId(DrawableIds.bg_image_placeholder).withHeight(2);

                Object obj = imageView.getTag(TagIds.dsl_tag_img_roundconfig);
                if (obj instanceof RoundingParams) {
                    RoundingParams roundingParams = (RoundingParams) obj;
                    roundingParams.setScaleDownInsideBorders(true);
                    builder.withRoundingParams(roundingParams);
                }

                ImageRequestOptions options = builder.build();
                imageView.setTag(TagIds.dsl_tag_img_data, imageView.imageTargetData);
                ImageLoader.load(imageView, imageView.buildResizeUrl(imageView.imageTargetData), options, null);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
