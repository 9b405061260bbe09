package com.rallerel.oversea.login.widget;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure; its state holds the layout and the join point.
 */
public class EmailPhoneFocusInvoker extends AroundClosure {

   public EmailPhoneFocusInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ImgoLoginEmailPhoneLayout.requestEditFocus((ImgoLoginEmailPhoneLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
      // Returns null since the wrapped call gives nothing back; the args parameter is never read.
      return null;
   }
}
