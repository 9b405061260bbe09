/*
 * Replays LiveAdLayer.hideAdViews with the layer from state slot 0 and the JoinPoint from slot 1.
 * Throwables from the call propagate through run; otherwise run returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveAdLayerVoidInvokerE extends JoinPointInvoker{
   public LiveAdLayerVoidInvokerE(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     LiveAdLayer.hideAdViews((LiveAdLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
