package com.rallerel.oversea.starter;

import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class ImgoGetActivityCountInvoker extends b80.a_2 {
   public ImgoGetActivityCountInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // The count goes through e_2.k before return because f returns Object.
      return e_2.k(ImgoApplication.getActivityCount_aroundBody2((ImgoApplication)state[0], (JoinPoint)state[1]));
   }
}
