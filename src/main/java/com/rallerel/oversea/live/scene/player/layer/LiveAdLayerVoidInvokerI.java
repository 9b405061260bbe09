/*
 * Replays LiveAdLayer.refreshAd using state slot 0 as the layer and slot 1 as the JoinPoint.
 * Returns null regardless of what refreshAd does.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerVoidInvokerI extends JoinPointInvoker{
   public LiveAdLayerVoidInvokerI(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveAdLayer.refreshAd((LiveAdLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
