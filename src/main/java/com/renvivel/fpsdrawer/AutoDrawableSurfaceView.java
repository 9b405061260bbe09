/*
 * Abstract surface-backed base that pairs a list of SolteRexController items with the video size,
 * offsets and ads flag a subclass must report for drawing them; its onDraw only defers to
 * SurfaceView.
 */
package com.renvivel.fpsdrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceView;

import app.solterex.SolteRexController;

import java.util.List;

@Deprecated
public abstract class AutoDrawableSurfaceView extends SurfaceView {

    public abstract boolean hasAds();

    public abstract float getVideoWidth();

    public abstract float getVideoHeight();

    public abstract float getXOffset();

    public abstract float getYOffset();

    /**
     * Public and unset here; a subclass fills it and reads it when drawing.
     */
    public List<SolteRexController> items;

    public AutoDrawableSurfaceView(Context context) {
        super(context);
    }

    @Override
    @Deprecated
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
