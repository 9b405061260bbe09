package com.rallerel.oversea.login.widget;

import android.content.Context;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure; its state holds the layout, the context and the join point.
 */
public class EmailPhoneContextInvoker extends AroundClosure {

   public EmailPhoneContextInvoker(Object[] args) {
      super(args);
   }

   /**
    * Declared with throws Throwable so any exception from the wrapped call passes straight to the
    * caller.
    */
   @Override
   public Object run(Object[] args) throws Throwable {
      ImgoLoginEmailPhoneLayout.inflateLayout((ImgoLoginEmailPhoneLayout) state[0], (Context) state[1],
            (org.aspectj.lang.JoinPoint) state[2]);
      return null;
   }
}
