/*
 * Returns the result of ImgoApplication.getActivityStack_aroundBody8 unchanged as run's Object,
 * using the application in state slot 0 and the join point in slot 1.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoGetActivityStackInvoker extends AroundClosure {
   public ImgoGetActivityStackInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      return ImgoApplication.getActivityStack_aroundBody8((ImgoApplication)state[0], (JoinPoint)state[1]);
   }
}
