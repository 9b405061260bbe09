/*
 * Calls ImgoApplication$3.runStartupTasks with the instance in state slot 0 and the join point in
 * slot 1, then returns null.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoApplication3Invoker extends AroundClosure {
   public ImgoApplication3Invoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      ImgoApplication$3.runStartupTasks((ImgoApplication$3)state[0], (JoinPoint)state[1]);
      return null;
   }
}
