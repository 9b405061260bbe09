/*
 * Calls PlayerLayer.retryOfflineAndOnline_aroundBody50 with the PlayerLayer in slot 0 and the
 * JoinPoint in slot 1. It returns null because that method yields nothing.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RetryOfflineAndOnlineInvoker extends JoinPointInvoker {
    public RetryOfflineAndOnlineInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        PlayerLayer.retryOfflineAndOnline_aroundBody50((PlayerLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
