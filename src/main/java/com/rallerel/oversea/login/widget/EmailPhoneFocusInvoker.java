package com.rallerel.oversea.login.widget;

/**
 * Around-advice closure; its state holds the layout and the join point.
 */
public class EmailPhoneFocusInvoker extends b80.a_2 {

   public EmailPhoneFocusInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      ImgoLoginEmailPhoneLayout.requestEditFocus((ImgoLoginEmailPhoneLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
      // Returns null since the wrapped call gives nothing back; the args parameter is never read.
      return null;
   }
}
