/*
 * Forwards state slot 0 (the layer) and slot 1 (the JoinPoint) to LiveAdLayer.adFinishAdvice. It
 * yields null because the target call returns nothing.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerVoidInvokerC extends JoinPointInvoker{
   public LiveAdLayerVoidInvokerC(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveAdLayer.adFinishAdvice((LiveAdLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
