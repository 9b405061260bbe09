package com.rallerel.oversea.login.widget;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure; its state holds the listener, the view, a boxed boolean and the join point.
 */
public class PasswordLayoutClickInvoker extends AroundClosure {

   public PasswordLayoutClickInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Index 0 is the listener the style call acts on, index 2 the boxed boolean, index 3 the
      // join point.
      ImgoLoginPasswordLayout$1.applyFocusStyle((ImgoLoginPasswordLayout$1) state[0], (View) state[1], Conversions.booleanValue(state[2]),
            (org.aspectj.lang.JoinPoint) state[3]);
      return null;
   }
}
