/*
 * Calls LiveOperationView.showInputDialogAdvice with the view, a String and the JoinPoint from
 * state slots 0 to 2. The boolean result is boxed by ArgConverter.booleanObject so run can return
 * it.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveOperationViewStringReturnInvoker extends JoinPointInvoker{
   public LiveOperationViewStringReturnInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     return ArgConverter.booleanObject(LiveOperationView.showInputDialogAdvice((LiveOperationView) rawParams[0], (String) rawParams[1], (JoinPoint) rawParams[2]));
   }
}
