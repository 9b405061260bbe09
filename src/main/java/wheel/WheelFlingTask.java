/*
 * Timer step that decays a fling velocity and moves the wheel's totalScrollY by one hundredth of
 * it on each run. The first run clamps the velocity to ±2000. Each later run slows it by 20 toward
 * zero and sends message 1000 to the view's handler. Once its magnitude is at most 20, the task
 * cancels the wheel's future and sends 2000 instead.
 */
package wheel;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.TimerTask;

/**
 * Timer实现惯性滚动
 */
public final class WheelFlingTask extends TimerTask {

    public final WheelView wheelView;

    public final float velocity;
    /**
     * Integer.MAX_VALUE marks that run has not yet taken the starting velocity.
     */
    public float currentVelocity = Integer.MAX_VALUE;

    public WheelFlingTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.velocity = velocity;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(velocity) > 2000F) {
                if (velocity > 0.0F) {
                    currentVelocity = 2000F;
                } else {
                    currentVelocity = -2000F;
                }
            } else {
                currentVelocity = velocity;
            }
        }
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(2000);
            return;
        }
        // Example: a velocity of 1500 gives a step of 15, so totalScrollY drops by 15 and the
        // velocity decays to 1480.
        int i = (int) ((10F * currentVelocity) / 1000F);
        wheelView.totalScrollY -= i;
        // On a non-looping wheel, a step that comes within a quarter item of an end moves the
        // matching bound to the pre-step position. If the step crossed that bound, totalScrollY
        // snaps back to it and the velocity becomes ±40, which after the decay of 20 ends the
        // fling on the next run.
        if (!wheelView.isLoop) {
            float itemHeight = wheelView.itemHeight;
            float top = (-wheelView.initPosition) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
            if (wheelView.totalScrollY - itemHeight * 0.25 < top) {
                top = wheelView.totalScrollY + i;
            } else if (wheelView.totalScrollY + itemHeight * 0.25 > bottom) {
                bottom = wheelView.totalScrollY + i;
            }

            if (wheelView.totalScrollY <= top) {
                currentVelocity = 40F;
                wheelView.totalScrollY = (int) top;
            } else if (wheelView.totalScrollY >= bottom) {
                wheelView.totalScrollY = (int) bottom;
                currentVelocity = -40F;
            }
        }
        if (currentVelocity < 0.0F) {
            currentVelocity += 20F;
        } else {
            currentVelocity -= 20F;
        }
        wheelView.handler.sendEmptyMessage(1000);
    }
}
