package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;

public class ImgoInitFirebaseInvoker extends b80.a_2 {
   public ImgoInitFirebaseInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Slot 0 is the application and slot 1 the join point.
      ImgoApplication.initFirebase_aroundBody16((ImgoApplication)state[0], (JoinPoint)state[1]);
      return null;
   }
}
