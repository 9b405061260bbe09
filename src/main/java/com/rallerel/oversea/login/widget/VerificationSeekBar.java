/*
 * A SeekBar that only lets a drag start when the finger goes down inside a fixed strip at the left
 * edge; a press anywhere else is consumed together with the moves that follow it.
 */
package com.rallerel.oversea.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rallerel.imgo.nightmode.view.SkinnableSeekBar;

/**
 * 禁止拖动的SeekBar<br>
 */
public class VerificationSeekBar extends SkinnableSeekBar {

    public boolean allowDrag = true;

    public VerificationSeekBar(Context context) {
        super(context);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int touchX = (int) event.getX();
        // 只有在滑块范围内按下才允许拖动
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            // Each new press starts out allowed, so a rejection from an earlier gesture never
            // carries over.
            allowDrag = true;
            // Accepts x up to the thumb's intrinsic width minus the thumb offset, measured from
            // the left edge whatever the progress: with width 40 and offset 10, x 30 passes and x
            // 31 is rejected.
            if (touchX - (getThumb().getIntrinsicWidth() - getThumbOffset()) > 0) {
                allowDrag = false;
                return true;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE){
            if (!allowDrag) {
                // Moves after a rejected press never reach super, so progress stays put; the up
                // and cancel events still reach it.
                return true;
            }
        }
        return super.dispatchTouchEvent(event);

    }
}
