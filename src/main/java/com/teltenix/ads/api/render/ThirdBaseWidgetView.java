package com.teltenix.ads.api.render;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view every ad creative widget is: a frame its creative's content view is laid into.
 */
public abstract class ThirdBaseWidgetView extends FrameLayout {

    public ThirdBaseWidgetView(Context context) {
        super(context);
    }
}
