/*
 * Replays LiveLayerHelper.runConfigurationChanged with the helper, an Android Configuration and
 * the JoinPoint. All three are taken from state slots 0 to 2 by plain casts, and run returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.content.res.Configuration;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveLayerHelperConfigurationInvoker extends JoinPointInvoker{
   public LiveLayerHelperConfigurationInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveLayerHelper.runConfigurationChanged((LiveLayerHelper) rawParams[0], (Configuration) rawParams[1], (JoinPoint) rawParams[2]);
     return null;
   }
}
