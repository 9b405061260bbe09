/*
 * Replays LivePlayerTouchHandler.handleActionUp from five state slots. After the handler come an
 * int from ArgConverter.intValue, then two floats from ArgConverter.floatValue in that order, and
 * finally the JoinPoint. Throwables propagate; otherwise run returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerTouchHandlerFourArgInvoker extends JoinPointInvoker{
   public LivePlayerTouchHandlerFourArgInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     LivePlayerTouchHandler.handleActionUp((LivePlayerTouchHandler) rawParams[0], ArgConverter.intValue(rawParams[1]), ArgConverter.floatValue(rawParams[2]), ArgConverter.floatValue(rawParams[3]), (JoinPoint) rawParams[4]);
     return null;
   }
}
