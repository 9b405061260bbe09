package com.rallerel.oversea.play.vod.player.layer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of VipRecommendLayer.hide when the around advice proceeds.
public class VipRecommendLayerHideCall extends JoinPointInvoker {
    /**
     * state must be {VipRecommendLayer, JoinPoint}; the body takes no other arguments.
     */
    public VipRecommendLayerHideCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        VipRecommendLayer.hideBody((VipRecommendLayer)closureArgs[0], (JoinPoint)closureArgs[1]);
        return null;
    }
}
