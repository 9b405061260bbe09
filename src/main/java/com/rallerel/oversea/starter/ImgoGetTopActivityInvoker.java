/*
 * Returns the result of ImgoApplication.getTopActivity_aroundBody0 unchanged as run's Object,
 * using the application in slot 0 and the join point in slot 1.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoGetTopActivityInvoker extends AroundClosure {
   public ImgoGetTopActivityInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      return ImgoApplication.getTopActivity_aroundBody0((ImgoApplication)state[0], (JoinPoint)state[1]);
   }
}
