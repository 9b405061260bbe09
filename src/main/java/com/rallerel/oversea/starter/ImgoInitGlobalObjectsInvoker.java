/*
 * Calls ImgoApplication.initGlobalObjects_aroundBody30 with the application in state slot 0 and
 * the join point in slot 1, then returns null.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoInitGlobalObjectsInvoker extends AroundClosure {
   public ImgoInitGlobalObjectsInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      ImgoApplication.initGlobalObjects_aroundBody30((ImgoApplication)state[0], (JoinPoint)state[1]);
      return null;
   }
}
