package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerSmoothPrepareInvoker extends JoinPointInvoker {
    public PlayerLayerSmoothPrepareInvoker(Object[] array) {
        super(array);
    }

    /**
     * Same first two slots as PlayerLayerSmoothSourceInvoker, but handleSwitchSmoothSuccess returns
     * nothing, so this returns null instead of a boolean.
     */
    @Override
    public Object invoke(Object[] array) throws Throwable {
        PlayerLayerSmoothSwitchListener.handleSwitchSmoothSuccess((PlayerLayerSmoothSwitchListener) this.args[0], (SmoothMediaSource) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
