/*
 * Runs LivePlayerTouchHandler.queryMaxVolume on the handler and JoinPoint held in state slots 0
 * and 1. The int result is boxed through ArgConverter.intObject before being returned.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerTouchHandlerBoxedReturnInvokerB extends JoinPointInvoker{
   public LivePlayerTouchHandlerBoxedReturnInvokerB(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     return ArgConverter.intObject(LivePlayerTouchHandler.queryMaxVolume((LivePlayerTouchHandler) rawParams[0], (JoinPoint) rawParams[1]));
   }
}
