package com.rallerel.media.player;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a still of the last frame while the render view is rebuilt.
 */
public class FakeFrameView extends ImageView {

    public FakeFrameView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
