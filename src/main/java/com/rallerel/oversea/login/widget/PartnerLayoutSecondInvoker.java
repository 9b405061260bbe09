package com.rallerel.oversea.login.widget;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure; its state holds the layout and the join point.
 */
public class PartnerLayoutSecondInvoker extends AroundClosure {

   public PartnerLayoutSecondInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // The layout-then-join-point index order must match how the state array was filled.
      LoginPartnerLayout.updateIndicatorBody((LoginPartnerLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
      return null;
   }
}
