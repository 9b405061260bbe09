/*
 * Scroller whose scrolls all last scrollDuration, whatever duration is requested. Both startScroll
 * overloads pass the stored value to the base class.
 */
package com.renvivel.viewgroup.viewpage;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** 
* @Description viewpage的拓展类，翻页滚动统一使用设定的时长
*/

public class FixedDurationScroller extends Scroller {

    /**
     * Stays 0 until setScrollDuration is called, and that 0 is then used as the duration.
     */
    public int scrollDuration;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded in favour of scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }


}
