/*
 * Calls LivePlayerLayer.releasePlayer with the layer in state slot 0 and the JoinPoint in slot 1.
 * Any Throwable escapes run; otherwise run returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayerVoidInvoker extends JoinPointInvoker{
   public LivePlayerLayerVoidInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     LivePlayerLayer.releasePlayer((LivePlayerLayer) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
