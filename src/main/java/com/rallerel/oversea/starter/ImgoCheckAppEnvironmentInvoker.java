package com.rallerel.oversea.starter;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoCheckAppEnvironmentInvoker extends AroundClosure {
   public ImgoCheckAppEnvironmentInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Slot 1 goes through Conversions.booleanValue before the call, while slots 0 and 2 are cast directly.
      ImgoApplication.checkAppEnvironment_aroundBody32((ImgoApplication)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
