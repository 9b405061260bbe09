/*
 * Replays LiveOperationView.onSwitchChangedAdvice from the stored state. Slot 0 is the view, slot
 * 1 a CustomSlideSwitch, slot 2 a flag read through ArgConverter.booleanValue, and slot 3 the
 * JoinPoint. Throwables pass through run; otherwise it returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import com.rallerel.imgo.widget.CustomSlideSwitch;
import org.aspectj.lang.JoinPoint;

public class LiveOperationViewSwitchInvoker extends JoinPointInvoker{
   public LiveOperationViewSwitchInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     LiveOperationView.onSwitchChangedAdvice((LiveOperationView) rawParams[0], (CustomSlideSwitch) rawParams[1], ArgConverter.booleanValue(rawParams[2]), (JoinPoint) rawParams[3]);
     return null;
   }
}
