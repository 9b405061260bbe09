package com.rallerel.oversea.login.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure; its state holds the watcher, the text, three boxed ints and the join point.
 */
public class PasswordLayoutTextInvoker extends AroundClosure {

   public PasswordLayoutTextInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Indexes 2 to 4 hold the three boxed ints in call order; the join point is last, at 5.
      ImgoLoginPasswordLayout$2.applyTextChangedStyle((ImgoLoginPasswordLayout$2) state[0], (CharSequence) state[1], Conversions.intValue(state[2]),
            Conversions.intValue(state[3]), Conversions.intValue(state[4]), (org.aspectj.lang.JoinPoint) state[5]);
      return null;
   }
}
