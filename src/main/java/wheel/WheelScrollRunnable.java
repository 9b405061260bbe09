/*
 * Notifies the wheel's onItemSelectedListener of the current item; the listener must be set before
 * this runs, since it is called without a null check.
 */
package wheel;

import com.bigkoo.pickerview.lib.WheelView;

/**
 * 实现滚动选择某项
 */
public final class WheelScrollRunnable implements Runnable {

    public final WheelView wheelView;

    public WheelScrollRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
    }
}
