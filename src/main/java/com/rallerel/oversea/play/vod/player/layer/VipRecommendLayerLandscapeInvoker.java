/*
 * Forwards the VipRecommendLayer and JoinPoint held at state indexes 0 and 1 to
 * VipRecommendLayer.onLandscapeBody, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipRecommendLayerLandscapeInvoker extends JoinPointInvoker {

    public VipRecommendLayerLandscapeInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        VipRecommendLayer.onLandscapeBody((VipRecommendLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
