package com.rallerel.oversea.starter;

import android.content.Context;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityLifecycleProcessForegroundInvoker extends AroundClosure {
   public ActivityLifecycleProcessForegroundInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Slots are callback, context, join point. The boolean result goes through Conversions.booleanObject because run
      // returns Object.
      return Conversions.booleanObject(
         ActivityLifecycleCallback.isProcessForeground((ActivityLifecycleCallback)state[0], (Context)state[1], (JoinPoint)state[2])
      );
   }
}
