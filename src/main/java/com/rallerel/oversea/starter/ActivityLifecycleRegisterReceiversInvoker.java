package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;

public class ActivityLifecycleRegisterReceiversInvoker extends b80.a_2 {
   public ActivityLifecycleRegisterReceiversInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Slot 0 is the callback and slot 1 the join point. Nothing is returned.
      ActivityLifecycleCallback.registerScreenAndAppReceivers((ActivityLifecycleCallback)state[0], (JoinPoint)state[1]);
      return null;
   }
}
