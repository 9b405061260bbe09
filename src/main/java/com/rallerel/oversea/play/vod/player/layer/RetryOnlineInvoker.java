/*
 * Forwards the stored PlayerLayer and JoinPoint to PlayerLayer.retryOnline_aroundBody48. It
 * ignores invoke's parameter and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RetryOnlineInvoker extends JoinPointInvoker {
    public RetryOnlineInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        PlayerLayer.retryOnline_aroundBody48((PlayerLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
