package com.rallerel.oversea.login.widget;

/**
 * Around-advice closure; its state holds the text and the join point.
 * The boolean result is returned boxed.
 */
public class StringResultInvoker extends b80.a_2 {

   public StringResultInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Static check, so the state holds no layout: index 0 is the text, 1 the join point.
      return b80.e_2.a(ImgoLoginEmailPhoneLayout.isNumericText((String) state[0], (org.aspectj.lang.JoinPoint) state[1]));
   }
}
