/*
 * Passes the application in state slot 0 and the join point in slot 1 to the ImgoApplication
 * finalizer-timeout method called below, then returns null.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoTryFixFinalizerInvoker extends AroundClosure {
   public ImgoTryFixFinalizerInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      ImgoApplication.tryFixFinalizerTimeoutException_aroundBody36((ImgoApplication)state[0], (JoinPoint)state[1]);
      return null;
   }
}
