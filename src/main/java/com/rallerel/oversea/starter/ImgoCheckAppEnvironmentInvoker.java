package com.rallerel.oversea.starter;

import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class ImgoCheckAppEnvironmentInvoker extends b80.a_2 {
   public ImgoCheckAppEnvironmentInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Slot 1 goes through e_2.b before the call, while slots 0 and 2 are cast directly.
      ImgoApplication.checkAppEnvironment_aroundBody32((ImgoApplication)state[0], e_2.b(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
