package com.rallerel.oversea.login.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure; its state holds the text and the join point.
 * The boolean result is returned boxed.
 */
public class StringResultAltInvoker extends AroundClosure {

   public StringResultAltInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // No layout is captured because the check is called statically; the text sits at index 0.
      return Conversions.booleanObject(ImgoLoginEmailPhoneLayout.matchesEmailPattern((String) state[0], (org.aspectj.lang.JoinPoint) state[1]));
   }
}
