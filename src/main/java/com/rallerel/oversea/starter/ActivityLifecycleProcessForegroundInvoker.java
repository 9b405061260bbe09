package com.rallerel.oversea.starter;

import android.content.Context;

import b80.e_2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityLifecycleProcessForegroundInvoker extends AroundClosure {
   public ActivityLifecycleProcessForegroundInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Slots are callback, context, join point. The boolean result goes through e_2.a because run
      // returns Object.
      return e_2.a(
         ActivityLifecycleCallback.isProcessForeground((ActivityLifecycleCallback)state[0], (Context)state[1], (JoinPoint)state[2])
      );
   }
}
