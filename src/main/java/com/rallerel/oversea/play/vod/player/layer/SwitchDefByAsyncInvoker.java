/*
 * Calls PlayerLayer.switchDefByAsync_aroundBody54 with the PlayerLayer from slot 0 and the
 * JoinPoint from slot 1. It always returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SwitchDefByAsyncInvoker extends JoinPointInvoker {
    public SwitchDefByAsyncInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        PlayerLayer.switchDefByAsync_aroundBody54((PlayerLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
