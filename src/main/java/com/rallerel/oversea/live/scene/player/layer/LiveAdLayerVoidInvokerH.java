/*
 * Passes the stored layer in slot 0 and the JoinPoint in slot 1 to LiveAdLayer.resetAdState. The
 * void result is reported to the caller as null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerVoidInvokerH extends JoinPointInvoker{
   public LiveAdLayerVoidInvokerH(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveAdLayer.resetAdState((LiveAdLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
