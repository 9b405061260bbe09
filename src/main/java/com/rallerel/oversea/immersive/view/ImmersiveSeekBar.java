/*
 * A seek bar that keeps its thumb's drawable bounds after drawing, so callers can ask for the
 * thumb's horizontal center; it reports 0 until onDraw has run with a thumb set.
 */
package com.rallerel.oversea.immersive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.rallerel.imgo.nightmode.view.SkinnableSeekBar;

/**
 * 沉浸式进度条，记录拖动块区域以提供其中心横坐标
 *
 */

public class ImmersiveSeekBar extends SkinnableSeekBar {
    public Rect thumbBounds;

    public ImmersiveSeekBar(Context context) {
        super(context);
    }

    public ImmersiveSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImmersiveSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Averages the left and right edges with integer division, so edges 40 and 81 give 60.
     */
    public int getThumbCenterX(){
        if(thumbBounds!=null) {
            return (thumbBounds.left+thumbBounds.right)/2;
        }
        return 0;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Captured only once; later draws keep the first Rect reference stored here.
        if(thumbBounds==null && getThumb() != null && getThumb().getBounds()!=null){
            thumbBounds = getThumb().getBounds();
        }
    }
}
