/*
 * Overlay view that, on each draw while hasAds() is true, paints the current image sequence of
 * every SolteRexController in items at the video size and offsets the subclass reports, and
 * remembers the drawn bounds and plan id. A press inside those bounds is consumed and reported to
 * the registered ClickListener with that plan id, so hit-testing always uses what the latest
 * onDraw painted.
 */
package com.renvivel.fpsdrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;

import app.solterex.SolteRexController;

import java.util.List;

public abstract class AutoDrawableView extends SkinnableView {

    public abstract boolean hasAds();

    public abstract float getVideoWidth();

    public abstract float getVideoHeight();

    public abstract float getXOffset();

    public abstract float getYOffset();

    public List<SolteRexController> items;
    public float touchX, touchY;
    public RectF rect;
    public String planId;

    public AutoDrawableView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared on every frame so that when ads are off or nothing is drawn, presses fall
        // through to the default touch handling.
        rect = null;
        if ((hasAds()) && items != null && items.size() > 0) {
            for (SolteRexController item : items) {
                if (item != null && item.currentSequence != null) {
                    VASTAd vastAd = item.vastAd;
                    if (vastAd instanceof VASTFloatAd){
                        // Only float ads carry a plan id to the click listener; any other ad type
                        // reports null.
                        planId = vastAd.getPlanId();
                    } else {
                        planId = null;
                    }
                    // Each draw overwrites rect, so with several items only the last drawn image
                    // is hit-tested; planId likewise belongs to the last drawn item.
                    rect = item.currentSequence.drawImage(canvas, getVideoWidth(), getVideoHeight(), getXOffset(), getYOffset());
                }
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                // Only ACTION_DOWN is tested, with the coordinates truncated to int before the
                // bounds check; a hit is consumed even when no listener is set.
                if (rect != null && rect.contains((int) touchX, (int) touchY)) {
                    if (clickListener != null){
                        clickListener.onClick(planId);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public ClickListener clickListener;
    public interface  ClickListener{
        void onClick(String planId);
    }
    public void setAiImageClick(ClickListener clickListener){
        this.clickListener = clickListener;
    }
}
