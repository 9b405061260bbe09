/*
 * Runs PlayerLayerSmoothSwitchListener.handleSwitchSmoothFail with the stored arguments and
 * returns null, so callers get nothing back from the failure handler.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerSmoothLoadInvoker extends JoinPointInvoker {
    public PlayerLayerSmoothLoadInvoker(Object[] array) {
        super(array);
    }

    /**
     * Five slots: PlayerLayerSmoothSwitchListener, SmoothMediaSource, two ints passed through ArgConverter.toInt,
     * then the JoinPoint in slot 4.
     */
    @Override
    public Object invoke(Object[] array) throws Throwable {
        // Java evaluates these arguments left to right, so a wrong type in slot 0 or 1 throws
        // ClassCastException before either ArgConverter.toInt conversion runs.
        PlayerLayerSmoothSwitchListener.handleSwitchSmoothFail((PlayerLayerSmoothSwitchListener) this.args[0], (SmoothMediaSource) this.args[1], ArgConverter.toInt(this.args[2]), ArgConverter.toInt(this.args[3]), (JoinPoint) this.args[4]);
        return null;
    }
}
