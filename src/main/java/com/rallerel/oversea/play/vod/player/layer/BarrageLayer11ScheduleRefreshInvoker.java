/*
 * Invokes BarrageLayer$11.scheduleRefreshAdvice with the instance at state index 0 and the
 * JoinPoint at index 1, then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayer11ScheduleRefreshInvoker extends JoinPointInvoker {

    public BarrageLayer11ScheduleRefreshInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer$11.scheduleRefreshAdvice((BarrageLayer$11)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
