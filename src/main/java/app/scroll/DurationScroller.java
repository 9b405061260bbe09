/*
 * A Scroller whose startScroll calls ignore the requested duration. Every scroll takes
 * scrollDurationMs (default 800), or 0 when instant is set. Example: startScroll(0, 0, 300, 0,
 * 250) runs for 800 ms by default. fling is not overridden and keeps its own timing.
 */
package app.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    public int scrollDurationMs = 800;
    public boolean instant;

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public int getScrollDurationMs(){
        return scrollDurationMs;
    }

    public boolean isInstant(){
        return instant;
    }

    public void setScrollDurationMs(int scrollDurationMs) {
        this.scrollDurationMs = scrollDurationMs;
    }

    public void setInstant(boolean instant) {
        this.instant = instant;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // With a zero duration, the scroll reaches its target on the next computeScrollOffset.
        super.startScroll(startX, startY, dx, dy, instant?0:scrollDurationMs);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, instant ? 0 : scrollDurationMs);
    }
}
