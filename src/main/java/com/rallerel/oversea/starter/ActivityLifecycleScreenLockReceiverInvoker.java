package com.rallerel.oversea.starter;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;

public class ActivityLifecycleScreenLockReceiverInvoker extends b80.a_2 {
   public ActivityLifecycleScreenLockReceiverInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Slots are receiver, context, intent, join point. Each is cast by position, so reordering
      // the array fails the casts.
      ActivityLifecycleCallback.ScreenLockReceiver.handleReceive(
         (ActivityLifecycleCallback.ScreenLockReceiver)state[0], (Context)state[1], (Intent)state[2], (JoinPoint)state[3]
      );
      return null;
   }
}
