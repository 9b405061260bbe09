/*
 * Calls LivePlayerTouchHandler.dp40Px with the handler in state slot 0 and the JoinPoint in slot
 * 1. The int result is boxed by ArgConverter.intObject so run can return it.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerTouchHandlerBoxedReturnInvoker extends JoinPointInvoker{
   public LivePlayerTouchHandlerBoxedReturnInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     return ArgConverter.intObject(LivePlayerTouchHandler.dp40Px((LivePlayerTouchHandler) rawParams[0], (JoinPoint) rawParams[1]));
   }
}
