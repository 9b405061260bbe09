/*
 * Calls BarrageLayer.dismissOldFeedbackIfShowing with the target at state index 0 and the
 * JoinPoint at index 1, then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class BarrageLayerDismissOldFeedbackInvoker extends JoinPointInvoker {

    public BarrageLayerDismissOldFeedbackInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.dismissOldFeedbackIfShowing((BarrageLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
