/*
 * A Scroller whose scroll time comes from its own duration field, not from callers: both
 * startScroll overloads pass the stored value to the superclass. The constructors default it to
 * 550 ms and a null interpolator when these are not given. setDuration changes the time for later
 * scrolls only.
 */
package ui.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    public static final int DEFAULT_DURATION = 550;
    /**
     * Public, so it can also be set directly; each startScroll call reads it.
     */
    public int duration;

    public DurationScroller(Context context) {
        this(context, DEFAULT_DURATION);
    }

    public DurationScroller(Context context, int duration) {
        this(context, null, duration);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, DEFAULT_DURATION);
    }

    public DurationScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        this.duration = duration;
    }

    public int getScrollDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored, so any caller that passes its own time still gets
        // this.duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
