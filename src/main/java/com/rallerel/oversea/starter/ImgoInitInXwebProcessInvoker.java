package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;

public class ImgoInitInXwebProcessInvoker extends b80.a_2 {
   public ImgoInitInXwebProcessInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Slot 0 is the application and slot 1 the join point.
      ImgoApplication.initInXwebProcess_aroundBody20((ImgoApplication)state[0], (JoinPoint)state[1]);
      return null;
   }
}
