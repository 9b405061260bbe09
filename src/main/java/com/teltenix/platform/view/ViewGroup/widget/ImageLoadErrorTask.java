/*
 * Posted to the UI thread after a failed download; reports the url to the callback's listener, if
 * there is one.
 */
package com.teltenix.platform.view.ViewGroup.widget;

public class ImageLoadErrorTask implements Runnable {
    public final CreativeWidgetImageCallback outer;

    public ImageLoadErrorTask(CreativeWidgetImageCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.listener != null) {
            outer.listener.onError(outer.url);
        }
    }
}
