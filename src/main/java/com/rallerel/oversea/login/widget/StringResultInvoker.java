package com.rallerel.oversea.login.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure; its state holds the text and the join point.
 * The boolean result is returned boxed.
 */
public class StringResultInvoker extends AroundClosure {

   public StringResultInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Static check, so the state holds no layout: index 0 is the text, 1 the join point.
      return Conversions.booleanObject(ImgoLoginEmailPhoneLayout.isNumericText((String) state[0], (org.aspectj.lang.JoinPoint) state[1]));
   }
}
