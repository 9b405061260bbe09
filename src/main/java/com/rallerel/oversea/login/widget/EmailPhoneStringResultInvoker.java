package com.rallerel.oversea.login.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure; its state holds the layout, the text and the join point.
 * The boolean result is returned boxed.
 */
public class EmailPhoneStringResultInvoker extends AroundClosure {

   public EmailPhoneStringResultInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // run must return Object, so the boolean result travels boxed; index 1 holds the text being
      // checked.
      return Conversions.booleanObject(ImgoLoginEmailPhoneLayout.isPhoneAreaValid((ImgoLoginEmailPhoneLayout) state[0], (String) state[1],
            (org.aspectj.lang.JoinPoint) state[2]));
   }
}
