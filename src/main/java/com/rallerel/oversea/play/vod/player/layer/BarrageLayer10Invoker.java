/*
 * Runs BarrageLayer$10.sendAdvice with the BarrageLayer$10 instance and the JoinPoint stored in
 * state, ignores the args passed to run, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayer10Invoker extends JoinPointInvoker {

    public BarrageLayer10Invoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        BarrageLayer$10.sendAdvice((BarrageLayer$10)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
