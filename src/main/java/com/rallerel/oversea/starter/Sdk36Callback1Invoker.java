/*
 * Calls Sdk36ActivityLifecycleCallback$1.processBackPress with the instance in state slot 0 and
 * the join point in slot 1, then returns null.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Sdk36Callback1Invoker extends AroundClosure {
   public Sdk36Callback1Invoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Sdk36ActivityLifecycleCallback$1.processBackPress((Sdk36ActivityLifecycleCallback$1)state[0], (JoinPoint)state[1]);
      return null;
   }
}
