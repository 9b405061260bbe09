/*
 * Handles double taps and confirmed single taps for the object held in field a. A double tap picks
 * the next of three scale levels from a's thresholds. A single tap inside the display rectangle is
 * reported as fractions of that rectangle; otherwise it is passed on as raw coordinates.
 */
package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class a_2 implements GestureDetector.OnDoubleTapListener {

    /**
     * May be null, in which case both handlers return false without acting.
     */
    public c_2 a;

    public a_2(c_2 attacher) {
        a(attacher);
    }

    public void a(c_2 attacher) {
        this.a = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (null == a) {
            return false;
        }

        // An ArrayIndexOutOfBoundsException thrown inside is swallowed, and the tap still counts
        // as handled.
        try {
            float scale = a.getScale();
            float x = e.getX();
            float y = e.getY();

            // The levels cycle: with medium 2 and maximum 3, a scale of 1 goes to 2, a scale of
            // 2.5 goes to 3, and a scale of 3 or more goes to the minimum.
            if (scale < a.getMediumScale()) {
                a.d(a.getMediumScale(), x, y, true);
            } else if (scale >= a.getMediumScale() && scale < a.getMaximumScale()) {
                a.d(a.getMaximumScale(), x, y, true);
            } else {
                a.d(a.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e2) {}

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Wait for the confirmed onDoubleTap() instead
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (null == a) {
            return false;
        }

        ImageView imageView = a.I();

        if (null != a.L()) {
            RectF displayRect = a.getDisplayRect();

            if (null != displayRect) {
                final float x = e.getX(), y = e.getY();

                if (displayRect.contains(x, y)) {
                    // Fractions measure position within the rectangle: left 100, width 400 and x
                    // 300 give 0.5.
                    float xResult = (x - displayRect.left)
                            / displayRect.width();
                    float yResult = (y - displayRect.top)
                            / displayRect.height();
                    a.L().a(imageView, xResult, yResult);
                    return true;
                }
                else {
                    // A tap outside the rectangle calls b() and then falls through to the view tap
                    // listener below, which receives raw view coordinates.
                    a.L().b();
                }
            }
        }

        if (null != a.getOnViewTapListener()) {
            a.getOnViewTapListener().a(imageView, e.getX(), e.getY());
        }

        return false;
    }
}
