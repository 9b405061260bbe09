/*
 * Receives the outcome of a background image download for a CreativeWidget and passes it back to
 * the UI thread by posting to the widget's parent view.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.widget.ImageView;

import app.imageload.ImageTaskCallback;

import cache.ResourceCache;

import java.io.File;

public class CreativeWidgetImageCallback<T extends CreativeWidget> implements ImageTaskCallback {

    public final ImageView view;
    public final CreativeWidget.ImageLoadListener listener;
    public final String url;
    public final T widget;

    public CreativeWidgetImageCallback(T widget, ImageView view, CreativeWidget.ImageLoadListener listener, String url) {
        this.widget = widget;
        this.view = view;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onSuccess(final String url, final File file) {
        // Records the downloaded path so the next loadImage for this url finds the file in the
        // cache. Without a parent nothing is posted and the listener is not called.
        ResourceCache.getInstance().put(url, file.getAbsolutePath());
        if (widget.parent != null) {
            widget.parent.post(new ImageLoadSuccessTask(CreativeWidgetImageCallback.this, url, file));
        }
    }

    @Override
    public void onFailure() {
        // Failure is likewise reported on the UI thread; a null parent drops it.
        if (widget.parent != null) {
            widget.parent.post(new ImageLoadErrorTask(CreativeWidgetImageCallback.this));
        }
    }
}
