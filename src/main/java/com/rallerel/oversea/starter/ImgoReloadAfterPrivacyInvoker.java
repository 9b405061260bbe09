package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;

public class ImgoReloadAfterPrivacyInvoker extends b80.a_2 {
   public ImgoReloadAfterPrivacyInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) throws Throwable {
      Object[] state = this.a;
      // f declares throws Throwable, so checked exceptions from this call propagate.
      ImgoApplication.reloadAfterPrivacyConfirm_aroundBody14((ImgoApplication)state[0], (JoinPoint)state[1]);
      return null;
   }
}
