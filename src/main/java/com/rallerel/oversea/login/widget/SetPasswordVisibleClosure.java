package com.rallerel.oversea.login.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure; its state holds the layout, a boxed boolean and the join point.
 */
public class SetPasswordVisibleClosure extends AroundClosure {

   public SetPasswordVisibleClosure(Object[] args) {
      super(args);
   }

   /**
    * Declared throws Throwable, so any exception from the wrapped call propagates to the caller
    * unchanged.
    */
   @Override
   public Object run(Object[] args) throws Throwable {
      ImgoLoginPasswordLayout.setPasswordVisibleBody((ImgoLoginPasswordLayout) state[0], Conversions.booleanValue(state[1]),
            (org.aspectj.lang.JoinPoint) state[2]);
      return null;
   }
}
