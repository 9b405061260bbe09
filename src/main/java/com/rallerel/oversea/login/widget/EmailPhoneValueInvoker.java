package com.rallerel.oversea.login.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure; its state holds the layout, a boxed boolean and the join point.
 */
public class EmailPhoneValueInvoker extends AroundClosure {

   public EmailPhoneValueInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Index 1 holds the boxed flag; swapping indexes makes the casts of 0 or 2 throw
      // ClassCastException.
      ImgoLoginEmailPhoneLayout.applyAreaCodeArrowFlag((ImgoLoginEmailPhoneLayout) state[0], Conversions.booleanValue(state[1]),
            (org.aspectj.lang.JoinPoint) state[2]);
      return null;
   }
}
