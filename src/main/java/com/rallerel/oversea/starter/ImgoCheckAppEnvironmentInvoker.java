package com.rallerel.oversea.starter;

import b80.e_2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoCheckAppEnvironmentInvoker extends AroundClosure {
   public ImgoCheckAppEnvironmentInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Slot 1 goes through e_2.b before the call, while slots 0 and 2 are cast directly.
      ImgoApplication.checkAppEnvironment_aroundBody32((ImgoApplication)state[0], e_2.b(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
