package com.rallerel.oversea.starter;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImgoGetActivityCountInvoker extends AroundClosure {
   public ImgoGetActivityCountInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // The count goes through Conversions.intObject before return because run returns Object.
      return Conversions.intObject(ImgoApplication.getActivityCount_aroundBody2((ImgoApplication)state[0], (JoinPoint)state[1]));
   }
}
