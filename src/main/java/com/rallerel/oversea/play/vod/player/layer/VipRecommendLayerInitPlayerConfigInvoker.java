/*
 * Hands the VipRecommendLayer, the MGCommonPlayer at state index 1 and the JoinPoint at index 2 to
 * VipRecommendLayer.initPlayerConfigBody, and returns null without reading run's args.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.MGCommonPlayer;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class VipRecommendLayerInitPlayerConfigInvoker extends JoinPointInvoker {

    public VipRecommendLayerInitPlayerConfigInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        VipRecommendLayer.initPlayerConfigBody((VipRecommendLayer)this.state[0], (MGCommonPlayer)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }

}
