package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;

public class ImgoFinishActivityInvoker extends b80.a_2 {
   public ImgoFinishActivityInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Slot 1 carries the Class argument, between the application and the join point.
      ImgoApplication.finishActivity_aroundBody10((ImgoApplication)state[0], (Class)state[1], (JoinPoint)state[2]);
      return null;
   }
}
