/*
 * Returns the result of Sdk36ActivityLifecycleCallback$2.adjustWindowInsets as run's Object. The
 * state holds the instance, the View, the WindowInsets and the join point, in that order.
 */
package com.rallerel.oversea.starter;

import android.view.View;
import android.view.WindowInsets;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Sdk36Callback2Invoker extends AroundClosure {
   public Sdk36Callback2Invoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      return Sdk36ActivityLifecycleCallback$2.adjustWindowInsets(
         (Sdk36ActivityLifecycleCallback$2)state[0], (View)state[1], (WindowInsets)state[2], (JoinPoint)state[3]
      );
   }
}
