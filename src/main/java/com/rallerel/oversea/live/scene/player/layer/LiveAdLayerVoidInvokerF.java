/*
 * Forwards the layer and JoinPoint in state slots 0 and 1 to LiveAdLayer.showAdViews. The call has
 * no result, so run returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerVoidInvokerF extends JoinPointInvoker{
   public LiveAdLayerVoidInvokerF(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveAdLayer.showAdViews((LiveAdLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
