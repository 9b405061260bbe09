/*
 * Calls ImgoApplication.finishActivity_aroundBody10 with the state slots in order (application,
 * the Class to pass on, join point), then returns null.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoFinishActivityInvoker extends AroundClosure {
   public ImgoFinishActivityInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      ImgoApplication.finishActivity_aroundBody10((ImgoApplication)state[0], (Class)state[1], (JoinPoint)state[2]);
      return null;
   }
}
