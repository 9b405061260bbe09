/*
 * Timer step that eases the wheel's totalScrollY by a given pixel offset, moving a tenth of what
 * remains on each run and sending message 1000 to the view's handler. When at most one pixel
 * remains, or a non-looping wheel would reach an end, it cancels the wheel's future and sends
 * 3000.
 */
package wheel;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.TimerTask;

/**
 * Timer实现平滑滚动
 */
public final class WheelScrollTask extends TimerTask {

    public final WheelView wheelView;

    public WheelScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.remaining = offset;
        // MAX_VALUE marks that run has not yet copied remaining into realOffset.
        this.realOffset = Integer.MAX_VALUE;
        this.offset = 0;
    }

    public int offset;
    public int remaining;
    public int realOffset;

    @Override
    public final void run() {
        if (realOffset == Integer.MAX_VALUE) {
            realOffset = remaining;
        }
        // Example: with 25 px remaining, the steps are 2 at 25, 23 and 21; from 19 the tenth
        // truncates to 1, and once it reaches 0 it is forced to ±1 by sign, until 1 px remains.
        offset = (int) ((float) realOffset * 0.1F);
        if (offset == 0) {
            if (realOffset < 0) {
                offset = -1;
            } else {
                offset = 1;
            }
        }
        // Checked after the step is computed but before it is applied, so the last pixel is never
        // moved.
        if (Math.abs(realOffset) <= 1) {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(3000);
            return;
        }
        wheelView.totalScrollY += offset;
        if (!wheelView.isLoop) {
            float itemHeight = wheelView.itemHeight;
            float top = (-wheelView.initPosition) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
            // Reaching either bound undoes this step, leaving the wheel at its pre-step position.
            if (wheelView.totalScrollY <= top || wheelView.totalScrollY >= bottom) {
                wheelView.totalScrollY -= offset;
                wheelView.cancelFuture();
                wheelView.handler.sendEmptyMessage(3000);
                return;
            }
        }
        wheelView.handler.sendEmptyMessage(1000);
        realOffset -= offset;
    }
}
