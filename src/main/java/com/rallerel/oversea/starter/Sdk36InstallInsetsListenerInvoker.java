package com.rallerel.oversea.starter;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;

public class Sdk36InstallInsetsListenerInvoker extends b80.a_2 {
   public Sdk36InstallInsetsListenerInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Slots are callback, activity, join point. A different order makes the casts fail.
      Sdk36ActivityLifecycleCallback.installWindowInsetsListener(
         (Sdk36ActivityLifecycleCallback)state[0], (Activity)state[1], (JoinPoint)state[2]
      );
      return null;
   }
}
