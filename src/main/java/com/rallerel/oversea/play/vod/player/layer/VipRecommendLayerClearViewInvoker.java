/*
 * Calls VipRecommendLayer.clearViewBody with the VipRecommendLayer at state index 0 and the
 * JoinPoint at index 1, then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipRecommendLayerClearViewInvoker extends JoinPointInvoker {

    public VipRecommendLayerClearViewInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        VipRecommendLayer.clearViewBody((VipRecommendLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
