package com.rallerel.oversea.login.widget;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure; its state holds the layout and the join point.
 */
public class EmailPhoneVoidInvoker extends AroundClosure {

   public EmailPhoneVoidInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      ImgoLoginEmailPhoneLayout.releaseViews((ImgoLoginEmailPhoneLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
      // Returns null because the wrapped call yields no result; the args parameter is unused.
      return null;
   }
}
