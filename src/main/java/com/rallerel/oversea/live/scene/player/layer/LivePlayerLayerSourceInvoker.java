/*
 * Forwards the layer, a LiveSourceEntity and the JoinPoint from state slots 0 to 2 to
 * LivePlayerLayer.playSource. Throwables pass through run; otherwise run returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayerSourceInvoker extends JoinPointInvoker{
   public LivePlayerLayerSourceInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     LivePlayerLayer.playSource((LivePlayerLayer) rawParams[0], (LiveSourceEntity) rawParams[1], (JoinPoint) rawParams[2]);
     return null;
   }
}
