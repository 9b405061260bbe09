package com.rallerel.oversea.login.widget;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure; its state holds the layout and the join point.
 */
public class PartnerLayoutFirstInvoker extends AroundClosure {

   public PartnerLayoutFirstInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Uses captured state rather than args; index 0 is the layout, index 1 the join point.
      LoginPartnerLayout.initViewBody((LoginPartnerLayout) state[0], (org.aspectj.lang.JoinPoint) state[1]);
      return null;
   }
}
