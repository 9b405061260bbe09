/*
 * Calls LiveAdLayer.isAdVisibleAdvice on state slots 0 (layer) and 1 (JoinPoint). Its boolean
 * result is boxed through ArgConverter.booleanObject because run must return an Object.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerBoxedReturnInvoker extends JoinPointInvoker{
   public LiveAdLayerBoxedReturnInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     return ArgConverter.booleanObject(LiveAdLayer.isAdVisibleAdvice((LiveAdLayer) rawParams[0], (JoinPoint) rawParams[1]));
   }
}
