/*
 * Replays LivePlayerLayer.applyRatio. State slot 1 is turned into a float by
 * ArgConverter.floatValue and passed between the layer in slot 0 and the JoinPoint in slot 2.
 * Returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayerBoxedLongInvoker extends JoinPointInvoker{
   public LivePlayerLayerBoxedLongInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LivePlayerLayer.applyRatio((LivePlayerLayer) rawParams[0], ArgConverter.floatValue(rawParams[1]), (JoinPoint) rawParams[2]);
     return null;
   }
}
