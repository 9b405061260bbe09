/*
 * Calls LivePlayerTouchHandler.reportAutoChangeStatus with the handler from state slot 0 and the
 * JoinPoint from slot 1. Returns null, and the run argument is not read.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerTouchHandlerVoidInvoker extends JoinPointInvoker{
   public LivePlayerTouchHandlerVoidInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LivePlayerTouchHandler.reportAutoChangeStatus((LivePlayerTouchHandler) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
