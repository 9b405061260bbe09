/*
 * Abstract overlay view that draws at most one controller per frame and turns taps on it into
 * click callbacks. onDraw first clears drawRect. When canDraw allows it, onDraw draws the first
 * controller that has a current segment and records that segment's rect and the ad's planId.
 * onTouchEvent checks each ACTION_DOWN against that rect and passes planId to the click listener.
 * Subclasses supply canDraw, the video size and the offsets.
 */
package com.renvivel.fpsdrawer.v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.renvivel.fpsdrawer.AutoDrawableView;
import com.teltenix.model.VASTFloatAd;

import overlay.SolteRexController;

import java.util.List;

public abstract class AutoDrawableViewNew extends SkinnableView {
    /*一次加载多个帧的*/
    public List<SolteRexController> ads;

    public AutoDrawableView.ClickListener clickListener;
    public RectF drawRect;
    /**
     * Coordinates of the last ACTION_DOWN, stored even when the tap misses the drawn rect.
     */
    public float touchX;
    public float touchY;
    public String planId;

    public AutoDrawableViewNew(final Context context) {
        super(context);
    }

    public abstract boolean canDraw();

    public abstract int getVideoHeight();

    public abstract int getVideoWidth();

    public abstract int getXOffset();

    public abstract int getYOffset();

    @Override
    public void onDraw(final Canvas canvas) {
        drawRect = null;

        // When drawing is not allowed, drawRect stays null, so taps fall through to the default
        // handling.
        if (this.canDraw()) {
            try {
                // only the first drawable item is rendered
                if (ads != null && ads.size() > 0) {
                    for (SolteRexController loader : ads) {
                        if (loader == null || loader.currentSegment == null) {
                            continue;
                        }
                        if (loader.vastAd3 instanceof VASTFloatAd) {
                            planId = loader.vastAd3.getPlanId();
                        } else {
                            planId = null;
                        }
                        // onTouchEvent hit-tests against this rect. It is cleared on every draw and
                        // set only when a controller with a segment is drawn.
                        drawRect = loader.currentSegment.drawSegment(canvas, getVideoWidth(), getVideoHeight(), getXOffset(), this.getYOffset());
                        break;
                    }
                }
            } catch (Throwable throwable) {
                // If drawing throws before the rect is assigned, drawRect stays null for this
                // frame.
                throwable.printStackTrace();
            }
        }


    }

    /**
     * 图片点击回调
     */
    public void setAiImageClick(AutoDrawableView.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            // The coordinates are truncated before the test. For example, a tap at x 10.7 is
            // tested as 10.
            if (drawRect != null && drawRect.contains((int) touchX, (int) touchY)) {
                if (clickListener != null) {
                    clickListener.onClick(planId);
                }
                // The down event is consumed on a hit even when no listener is set.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }


}
