/*
 * Passes the BarrageLayer$11 instance, an AvatarEntity.DataBean and the JoinPoint from state slots
 * 0 to 2 into BarrageLayer$11.reportAdvice, then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayer11ReportInvoker extends JoinPointInvoker {

    public BarrageLayer11ReportInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // If a state entry has the wrong type, its cast throws ClassCastException before the call
        // is made.
        BarrageLayer$11.reportAdvice((BarrageLayer$11)this.state[0], (AvatarEntity.DataBean)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }

}
