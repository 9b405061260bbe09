package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;

public class Sdk36Callback1Invoker extends b80.a_2 {
   public Sdk36Callback1Invoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      // Slot 0 is cast to the callback and slot 1 to the join point. Any other order fails the
      // casts.
      Object[] state = this.a;
      Sdk36ActivityLifecycleCallback$1.processBackPress((Sdk36ActivityLifecycleCallback$1)state[0], (JoinPoint)state[1]);
      return null;
   }
}
