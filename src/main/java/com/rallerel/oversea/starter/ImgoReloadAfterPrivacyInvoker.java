package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoReloadAfterPrivacyInvoker extends AroundClosure {
   public ImgoReloadAfterPrivacyInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      // run declares throws Throwable, so checked exceptions from this call propagate.
      ImgoApplication.reloadAfterPrivacyConfirm_aroundBody14((ImgoApplication)state[0], (JoinPoint)state[1]);
      return null;
   }
}
