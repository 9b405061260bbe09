/*
 * Calls BarrageLayer$11.praiseAdvice on the instance and JoinPoint held in state, and returns its
 * boolean result boxed through ArgConverter.booleanObject.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayer11PraiseInvoker extends JoinPointInvoker {

    public BarrageLayer11PraiseInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return ArgConverter.booleanObject(BarrageLayer$11.praiseAdvice((BarrageLayer$11)this.state[0], (JoinPoint)this.state[1]));
    }

}
