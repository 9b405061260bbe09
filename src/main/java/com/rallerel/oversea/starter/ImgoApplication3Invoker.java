package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;

public class ImgoApplication3Invoker extends b80.a_2 {
   public ImgoApplication3Invoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Slot 0 is cast to ImgoApplication$3 and slot 1 to the join point.
      ImgoApplication$3.runStartupTasks((ImgoApplication$3)state[0], (JoinPoint)state[1]);
      return null;
   }
}
