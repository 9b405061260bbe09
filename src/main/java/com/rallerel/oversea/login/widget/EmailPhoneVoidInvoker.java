package com.rallerel.oversea.login.widget;

/**
 * Around-advice closure; its state holds the layout and the join point.
 */
public class EmailPhoneVoidInvoker extends b80.a_2 {

   public EmailPhoneVoidInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      ImgoLoginEmailPhoneLayout.releaseViews((ImgoLoginEmailPhoneLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
      // Returns null because the wrapped call yields no result; the args parameter is unused.
      return null;
   }
}
