/*
 * Calls Sdk36ActivityLifecycleCallback.installWindowInsetsListener with the callback, the Activity
 * and the join point from state slots 0 to 2, then returns null.
 */
package com.rallerel.oversea.starter;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Sdk36InstallInsetsListenerInvoker extends AroundClosure {
   public Sdk36InstallInsetsListenerInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Sdk36ActivityLifecycleCallback.installWindowInsetsListener(
         (Sdk36ActivityLifecycleCallback)state[0], (Activity)state[1], (JoinPoint)state[2]
      );
      return null;
   }
}
