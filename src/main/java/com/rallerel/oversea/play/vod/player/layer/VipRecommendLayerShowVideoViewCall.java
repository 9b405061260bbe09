/*
 * Replays VipRecommendLayer.showVideoViewBody from three closure slots: the layer, a
 * VipRecommendEntity and the join point.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of VipRecommendLayer.showVideoView when the around advice proceeds.
public class VipRecommendLayerShowVideoViewCall extends JoinPointInvoker {
    public VipRecommendLayerShowVideoViewCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] closureArgs = this.args;
        VipRecommendLayer.showVideoViewBody((VipRecommendLayer)closureArgs[0], (VipRecommendEntity)closureArgs[1], (JoinPoint)closureArgs[2]);
        return null;
    }
}
