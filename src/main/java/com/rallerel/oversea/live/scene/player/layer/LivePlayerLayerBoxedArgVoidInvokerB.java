/*
 * Calls LivePlayerLayer.applySwitchState with the layer from state slot 0 and slot 1 converted by
 * ArgConverter.booleanValue. Slot 2 is the JoinPoint, and run returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayerBoxedArgVoidInvokerB extends JoinPointInvoker{
   public LivePlayerLayerBoxedArgVoidInvokerB(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LivePlayerLayer.applySwitchState((LivePlayerLayer) rawParams[0], ArgConverter.booleanValue(rawParams[1]), (JoinPoint) rawParams[2]);
     return null;
   }
}
