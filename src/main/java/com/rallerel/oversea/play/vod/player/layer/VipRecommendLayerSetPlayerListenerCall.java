/*
 * Replays VipRecommendLayer.setPlayerListenerBody from four closure slots: the layer, an
 * MGCommonPlayer, a VipRecommendEntity and the join point.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.VipRecommendEntity;
import com.rallerel.oversea.lansaza.MGCommonPlayer;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original body of VipRecommendLayer.setPlayerListener when the around advice proceeds.
public class VipRecommendLayerSetPlayerListenerCall extends JoinPointInvoker {
    public VipRecommendLayerSetPlayerListenerCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        // Every argument is a reference type, so each is cast directly and no ArgConverter
        // unboxing is needed.
        VipRecommendLayer.setPlayerListenerBody((VipRecommendLayer)closureArgs[0], (MGCommonPlayer)closureArgs[1], (VipRecommendEntity)closureArgs[2], (JoinPoint)closureArgs[3]);
        return null;
    }
}
