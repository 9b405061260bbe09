package com.rallerel.oversea.login.widget;

/**
 * Around-advice closure; its state holds the layout, a boxed boolean and the join point.
 */
public class EmailPhoneValueInvoker extends b80.a_2 {

   public EmailPhoneValueInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Index 1 holds the boxed flag; swapping indexes makes the casts of 0 or 2 throw
      // ClassCastException.
      ImgoLoginEmailPhoneLayout.applyAreaCodeArrowFlag((ImgoLoginEmailPhoneLayout) state[0], b80.e_2.b(state[1]),
            (org.aspectj.lang.JoinPoint) state[2]);
      return null;
   }
}
