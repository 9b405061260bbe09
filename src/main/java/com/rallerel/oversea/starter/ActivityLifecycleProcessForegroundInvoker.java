package com.rallerel.oversea.starter;

import android.content.Context;

import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class ActivityLifecycleProcessForegroundInvoker extends b80.a_2 {
   public ActivityLifecycleProcessForegroundInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Slots are callback, context, join point. The boolean result goes through e_2.a because f
      // returns Object.
      return e_2.a(
         ActivityLifecycleCallback.isProcessForeground((ActivityLifecycleCallback)state[0], (Context)state[1], (JoinPoint)state[2])
      );
   }
}
