/*
 * Forwards to BarrageLayer$11.refreshSpecialAdvice with state slot 0 as the instance and slot 1 as
 * the JoinPoint; run returns null and ignores its args.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayer11RefreshSpecialInvoker extends JoinPointInvoker {

    public BarrageLayer11RefreshSpecialInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer$11.refreshSpecialAdvice((BarrageLayer$11)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
