/*
 * Posted to the UI thread after a download succeeds; passes the file to the widget's showImage,
 * which ignores it once the widget has finished.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import java.io.File;

public class ImageLoadSuccessTask implements Runnable {

    public final CreativeWidgetImageCallback outer;
    public final String url;
    public final File file;

    public ImageLoadSuccessTask(CreativeWidgetImageCallback outer, String url, File file) {
        this.outer = outer;
        this.url = url;
        this.file = file;
    }

    @Override
    public void run() {
        outer.widget.showImage(url, outer.view, file, outer.listener);
    }
}
