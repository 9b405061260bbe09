/*
 * Calls LiveAdLayer.releaseAd with the layer from state slot 0 and the JoinPoint from slot 1.
 * Returns null and does not read its own argument array.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerVoidInvokerG extends JoinPointInvoker{
   public LiveAdLayerVoidInvokerG(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveAdLayer.releaseAd((LiveAdLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
