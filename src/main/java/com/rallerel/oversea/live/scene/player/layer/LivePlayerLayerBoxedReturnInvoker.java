/*
 * Runs LivePlayerLayer.checkPlayerState on the layer and JoinPoint in state slots 0 and 1. It
 * returns the boolean result boxed with ArgConverter.booleanObject, and Throwables propagate out
 * of run.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayerBoxedReturnInvoker extends JoinPointInvoker{
   public LivePlayerLayerBoxedReturnInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     return ArgConverter.booleanObject(LivePlayerLayer.checkPlayerState((LivePlayerLayer) rawParams[0], (JoinPoint) rawParams[1]));
   }
}
