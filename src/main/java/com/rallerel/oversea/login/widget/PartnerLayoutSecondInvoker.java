package com.rallerel.oversea.login.widget;

/**
 * Around-advice closure; its state holds the layout and the join point.
 */
public class PartnerLayoutSecondInvoker extends b80.a_2 {

   public PartnerLayoutSecondInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object f(Object[] args) {
      // The layout-then-join-point index order must match how the state array was filled.
      Object[] state = this.a;
      LoginPartnerLayout.updateIndicatorBody((LoginPartnerLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
      return null;
   }
}
