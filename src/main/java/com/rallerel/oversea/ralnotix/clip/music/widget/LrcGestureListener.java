/*
 * Turns touch gestures on an LrcView into scrolling of its lyric list. Drags move scrollOffset
 * directly and flings start the view's Scroller, which LrcView.computeScroll then reads. Both keep
 * the offset within the range from the second-to-last line's offset up to 0. Touching also cancels
 * a pending resume-scroll, and a tap that only stopped a fling is not passed to the tap listener.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class LrcGestureListener extends GestureDetector.SimpleOnGestureListener {
    LrcGestureListener(LrcView lrcView) {
        this.lrcView = lrcView;
    }
    private final LrcView lrcView;
    /**
     * Set when the current down stopped a running fling, so that the tap which follows is not
     * reported.
     */
    private boolean interruptedFling = false;

    @Override
    @WithTryCatchRuntime
    public boolean onDown(MotionEvent e) {
        if (!lrcView.hasLines()) {
            // With no lines, the down is still accepted when a tap listener is set. Returning
            // false here makes the view refuse the down, and the rest of the gesture is not
            // delivered.
            return lrcView.getTapListener() != null;
        }

        // Cancels any pending return to the current line while the user is touching.
        lrcView.removeCallbacks(lrcView.getResumeRunnable());
        if (lrcView.isFlinging()) {
            interruptedFling = true;
            lrcView.getScroller().forceFinished(true);
        } else {
            interruptedFling = false;
        }

        return lrcView.getTapListener() != null;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!lrcView.hasLines()) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        lrcView.setFlinging(true);
        lrcView.removeCallbacks(lrcView.getResumeRunnable());
        // The fling's Y range is from the offset of the second-to-last line up to 0. With two or
        // fewer lines that range is just 0, so the list cannot move.
        if (lrcView.getLines().size() > 2) {
            lrcView.getScroller().fling(0, (int) lrcView.getScrollOffset(), 0, (int) velocityY,
                    0, 0, (int) lrcView.lineOffsetOf(lrcView.getLines().size() - 2), 0);
        } else {
            lrcView.getScroller().fling(0, (int) lrcView.getScrollOffset(), 0, (int) velocityY,
                    0, 0, 0, 0);
        }
        return true;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!lrcView.hasLines()) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        // Stops a scrolling parent from taking over the vertical drag.
        lrcView.getParent().requestDisallowInterceptTouchEvent(true);
        lrcView.addScrollOffset(-distanceY);
        // Clamps to the same range a fling uses. For example, with a second-to-last offset of
        // -400, a drag to -450 stops at -400 and a drag to +30 stops at 0.
        lrcView.setScrollOffset(Math.min(lrcView.getScrollOffset(), 0));
        if (lrcView.getLines().size() > 2) {
            lrcView.setScrollOffset(Math.max(lrcView.getScrollOffset(), lrcView.lineOffsetOf(lrcView.getLines().size() - 2)));
        } else {
            lrcView.setScrollOffset(Math.max(lrcView.getScrollOffset(), 0));
        }
        lrcView.invalidate();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (lrcView.getTapListener() != null && !interruptedFling) {
            lrcView.getTapListener().onTap(lrcView);
        }
        return super.onSingleTapConfirmed(e);
    }
}
