package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;

public class ImgoGetActivityStackInvoker extends b80.a_2 {
   public ImgoGetActivityStackInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Returns the body's result unchanged. Slots are application, join point.
      return ImgoApplication.getActivityStack_aroundBody8((ImgoApplication)state[0], (JoinPoint)state[1]);
   }
}
