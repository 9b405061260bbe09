/*
 * Replays LivePlayerLayer.updateFlagState from the stored state. Slot 0 is the layer, slot 1 is
 * read as a boolean through ArgConverter.booleanValue, and slot 2 is the JoinPoint. Returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayerBoxedArgVoidInvoker extends JoinPointInvoker{
   public LivePlayerLayerBoxedArgVoidInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     LivePlayerLayer.updateFlagState((LivePlayerLayer) rawParams[0], ArgConverter.booleanValue(rawParams[1]), (JoinPoint) rawParams[2]);
     return null;
   }
}
