/*
 * Shows one large image with a close button as a ratio-sized creative. The layout is inflated once
 * and reused, and taps on the image or the close button go to the listener through
 * notifyImageClick and notifyCloseClick. Pausing posts removal of the view, and resuming restarts
 * the timer and runs showCreative, which reattaches the same container and reloads the image.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.resource.ResourceIds;

public class LargeImageCreativeWidget extends RatioCreativeWidget<InteractWidgetConfig> {

    public View container;
    public ImageView imageView;
    public ImageView closeButton;

    public LargeImageCreativeWidget(Context context, ViewGroup parent, InteractWidgetConfig data) {
        super(context, parent, data);
    }

    /**
     * 暂停底片
     */
    @Override
    public void pauseCreative() {
        // The base call stops the timer; removal is posted so it also works when called off the
        // main thread.
        super.pauseCreative();
        sendRemoveViewMessage();
    }

    /**
     * 恢复底片
     */
    @Override
    public void resumeCreative() {
        // The timer starts first, then showCreative reposts MSG_START, which reattaches the view
        // and loads the image again.
        super.resumeCreative();
        showCreative();
    }

    @Override
    public View createView(InteractWidgetConfig data) {
        // Returns null without data or context, so view stays null and refreshView does nothing.
        if (data != null && null != context) {
            // Inflated only on the first call, with a null root; later calls return the same
            // container with its click listeners already set.
            if (null == container) {
                container = LayoutInflater.from(context).inflate(ResourceIds.Layout.mgmi_largeimage_layout, null);
                imageView = (ImageView) container.findViewById(ResourceIds.Id.image);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyImageClick();
                    }
                });
                closeButton = (ImageView) container.findViewById(ResourceIds.Id.closePlay);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyCloseClick();
                    }
                });
            }
            return container;
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }
}
