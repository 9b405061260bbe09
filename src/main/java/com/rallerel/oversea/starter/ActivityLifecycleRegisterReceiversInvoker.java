/*
 * Runs ActivityLifecycleCallback.registerScreenAndAppReceivers from its state array, with the
 * callback in slot 0 and the join point in slot 1. The args passed to run are ignored, and it
 * returns null.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityLifecycleRegisterReceiversInvoker extends AroundClosure {
   public ActivityLifecycleRegisterReceiversInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      ActivityLifecycleCallback.registerScreenAndAppReceivers((ActivityLifecycleCallback)state[0], (JoinPoint)state[1]);
      return null;
   }
}
