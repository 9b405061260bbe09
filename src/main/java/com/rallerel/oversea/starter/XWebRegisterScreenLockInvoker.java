/*
 * Built by XWebLifecycleCallback.registerScreenLockReceiver as {callback, join point}. run calls
 * registerScreenLockReceiverImpl with those slots and returns null.
 */
package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class XWebRegisterScreenLockInvoker extends AroundClosure {
   public XWebRegisterScreenLockInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      XWebLifecycleCallback.registerScreenLockReceiverImpl((XWebLifecycleCallback)state[0], (JoinPoint)state[1]);
      return null;
   }
}
