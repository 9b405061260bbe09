/*
 * Calls ImgoApplication.initFirebase_aroundBody16 with the application in state slot 0 and the
 * join point in slot 1, then returns null.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoInitFirebaseInvoker extends AroundClosure {
   public ImgoInitFirebaseInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      ImgoApplication.initFirebase_aroundBody16((ImgoApplication)state[0], (JoinPoint)state[1]);
      return null;
   }
}
