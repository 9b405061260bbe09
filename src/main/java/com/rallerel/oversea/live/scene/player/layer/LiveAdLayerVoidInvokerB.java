/*
 * Hands the layer in state slot 0 and the JoinPoint in slot 1 to LiveAdLayer.skipAdAndPayAdvice.
 * Anything the call throws passes out of run; otherwise run returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerVoidInvokerB extends JoinPointInvoker{
   public LiveAdLayerVoidInvokerB(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     LiveAdLayer.skipAdAndPayAdvice((LiveAdLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
