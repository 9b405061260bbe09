/*
 * Forwards the stored PlayerLayer and JoinPoint to PlayerLayer.switchDefBySync_aroundBody52. The
 * array passed to invoke is unused, and the result is null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SwitchDefBySyncInvoker extends JoinPointInvoker {
    public SwitchDefBySyncInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        PlayerLayer.switchDefBySync_aroundBody52((PlayerLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
