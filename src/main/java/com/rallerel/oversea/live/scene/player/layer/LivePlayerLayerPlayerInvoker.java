/*
 * Replays LivePlayerLayer.attachPlayer with the layer from state slot 0, the MGCommonPlayer from
 * slot 1 and the JoinPoint from slot 2. Returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.MGCommonPlayer;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayerPlayerInvoker extends JoinPointInvoker{
   public LivePlayerLayerPlayerInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LivePlayerLayer.attachPlayer((LivePlayerLayer) rawParams[0], (MGCommonPlayer) rawParams[1], (JoinPoint) rawParams[2]);
     return null;
   }
}
