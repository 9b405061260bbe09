/*
 * Runs PlayerLayer.retryStartPlay_aroundBody46 with the stored PlayerLayer and JoinPoint. A wrong
 * slot type throws ClassCastException before the call.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RetryStartPlayInvoker extends JoinPointInvoker {
    public RetryStartPlayInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        PlayerLayer.retryStartPlay_aroundBody46((PlayerLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
