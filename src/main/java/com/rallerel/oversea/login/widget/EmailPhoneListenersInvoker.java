package com.rallerel.oversea.login.widget;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure; its state holds the layout and the join point.
 */
public class EmailPhoneListenersInvoker extends AroundClosure {

   public EmailPhoneListenersInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // State index 0 is the layout and 1 the join point; args is not used.
      ImgoLoginEmailPhoneLayout.bindListeners((ImgoLoginEmailPhoneLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
      return null;
   }
}
