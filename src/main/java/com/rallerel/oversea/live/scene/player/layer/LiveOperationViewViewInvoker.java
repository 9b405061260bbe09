/*
 * Forwards the view in state slot 0, the clicked View in slot 1 and the JoinPoint in slot 2 to
 * LiveOperationView.onViewClick. Returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveOperationViewViewInvoker extends JoinPointInvoker{
   public LiveOperationViewViewInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     LiveOperationView.onViewClick((LiveOperationView) rawParams[0], (View) rawParams[1], (JoinPoint) rawParams[2]);
     return null;
   }
}
