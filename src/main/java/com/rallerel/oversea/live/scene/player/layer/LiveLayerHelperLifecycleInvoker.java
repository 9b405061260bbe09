/*
 * Replays LiveLayerHelper.runInit from five state slots in fixed order: helper, LifecycleOwner,
 * ViewGroup, Activity, JoinPoint. A slot holding any other type fails at its cast with
 * ClassCastException. Returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.app.Activity;
import android.view.ViewGroup;
import androidx.lifecycle.LifecycleOwner;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveLayerHelperLifecycleInvoker extends JoinPointInvoker{
   public LiveLayerHelperLifecycleInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     LiveLayerHelper.runInit((LiveLayerHelper) rawParams[0], (LifecycleOwner) rawParams[1], (ViewGroup) rawParams[2], (Activity) rawParams[3], (JoinPoint) rawParams[4]);
     return null;
   }
}
