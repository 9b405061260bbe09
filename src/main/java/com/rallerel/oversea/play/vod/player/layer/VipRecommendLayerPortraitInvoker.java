/*
 * Invokes VipRecommendLayer.onPortraitBody with the VipRecommendLayer at state index 0 and the
 * JoinPoint at index 1, and returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipRecommendLayerPortraitInvoker extends JoinPointInvoker {

    public VipRecommendLayerPortraitInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        VipRecommendLayer.onPortraitBody((VipRecommendLayer)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
