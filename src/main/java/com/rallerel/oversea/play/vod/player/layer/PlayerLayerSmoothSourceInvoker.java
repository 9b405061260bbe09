/*
 * Asks PlayerLayerSmoothSwitchListener.handleSwitchSmoothWillUpdate for its result, using the
 * stored listener, SmoothMediaSource and JoinPoint. It hands that result back as an Object.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerSmoothSourceInvoker extends JoinPointInvoker {
    public PlayerLayerSmoothSourceInvoker(Object[] args) {
        super(args);
    }

    /**
     * Slot 0 is PlayerLayerSmoothSwitchListener, not PlayerLayer; the boolean from handleSwitchSmoothWillUpdate is boxed with
     * ArgConverter.fromBoolean before returning.
     */
    @Override
    public Object invoke(Object[] array) {
        // This invoke declares no throws clause, so only unchecked exceptions from
        // handleSwitchSmoothWillUpdate can leave it. A checked exception thrown by the handler
        // would not compile here.
        return ArgConverter.fromBoolean(PlayerLayerSmoothSwitchListener.handleSwitchSmoothWillUpdate((PlayerLayerSmoothSwitchListener) this.args[0], (SmoothMediaSource) this.args[1], (JoinPoint) this.args[2]));
    }
}
