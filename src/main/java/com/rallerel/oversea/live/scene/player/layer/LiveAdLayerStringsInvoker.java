/*
 * Replays LiveAdLayer.reportAdEvent from five state slots in fixed order: the layer, two Strings,
 * an int converted by ArgConverter.intValue, then the JoinPoint. The run argument goes unused, and
 * null is returned.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerStringsInvoker extends JoinPointInvoker{
   public LiveAdLayerStringsInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveAdLayer.reportAdEvent((LiveAdLayer) rawParams[0], (String) rawParams[1], (String) rawParams[2], ArgConverter.intValue(rawParams[3]), (JoinPoint) rawParams[4]);
     return null;
   }
}
