/*
 * Calls ImgoApplication.exit_aroundBody12 with the application from state slot 0 and the join
 * point from slot 1, then returns null.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoExitInvoker extends AroundClosure {
   public ImgoExitInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      ImgoApplication.exit_aroundBody12((ImgoApplication)state[0], (JoinPoint)state[1]);
      return null;
   }
}
