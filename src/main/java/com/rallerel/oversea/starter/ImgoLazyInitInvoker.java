/*
 * Calls ImgoApplication.lazyInit_aroundBody22 with the application in state slot 0 and the join
 * point in slot 1, and returns null. The args passed to run are not read.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoLazyInitInvoker extends AroundClosure {
   public ImgoLazyInitInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      // run declares throws Throwable, so checked exceptions propagate.
      ImgoApplication.lazyInit_aroundBody22((ImgoApplication)state[0], (JoinPoint)state[1]);
      return null;
   }
}
