/*
 * Forwards the handler in state slot 0 and the JoinPoint in slot 1 to
 * LivePlayerTouchHandler.resetGesture. Returns null because the target call has no result.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerTouchHandlerVoidInvokerB extends JoinPointInvoker{
   public LivePlayerTouchHandlerVoidInvokerB(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LivePlayerTouchHandler.resetGesture((LivePlayerTouchHandler) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
