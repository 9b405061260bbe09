/*
 * Forwards run to ActivityLifecycleCallback.ScreenLockReceiver.handleReceive, taking the receiver,
 * Context, Intent and join point from state slots 0 to 3 in that order. run's own args go unused,
 * and it returns null.
 */
package com.rallerel.oversea.starter;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityLifecycleScreenLockReceiverInvoker extends AroundClosure {
   public ActivityLifecycleScreenLockReceiverInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      ActivityLifecycleCallback.ScreenLockReceiver.handleReceive(
         (ActivityLifecycleCallback.ScreenLockReceiver)state[0], (Context)state[1], (Intent)state[2], (JoinPoint)state[3]
      );
      return null;
   }
}
