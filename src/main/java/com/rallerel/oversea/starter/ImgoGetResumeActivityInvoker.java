package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;

public class ImgoGetResumeActivityInvoker extends b80.a_2 {
   public ImgoGetResumeActivityInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Returns the body's result unchanged. Slots are application, join point.
      return ImgoApplication.getResumeActivity_aroundBody4((ImgoApplication)state[0], (JoinPoint)state[1]);
   }
}
