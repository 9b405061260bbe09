/*
 * Replays LivePlayerTouchHandler.applyVolumeChange from four state slots: the handler, an int via
 * ArgConverter.intValue, a boolean via ArgConverter.booleanValue, then the JoinPoint. The void
 * call yields null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerTouchHandlerBoxedArgsVoidInvoker extends JoinPointInvoker{
   public LivePlayerTouchHandlerBoxedArgsVoidInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LivePlayerTouchHandler.applyVolumeChange((LivePlayerTouchHandler) rawParams[0], ArgConverter.intValue(rawParams[1]), ArgConverter.booleanValue(rawParams[2]), (JoinPoint) rawParams[3]);
     return null;
   }
}
