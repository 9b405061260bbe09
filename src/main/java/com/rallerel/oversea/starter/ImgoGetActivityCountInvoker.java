package com.rallerel.oversea.starter;

import b80.e_2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoGetActivityCountInvoker extends AroundClosure {
   public ImgoGetActivityCountInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The count goes through e_2.k before return because run returns Object.
      return e_2.k(ImgoApplication.getActivityCount_aroundBody2((ImgoApplication)state[0], (JoinPoint)state[1]));
   }
}
