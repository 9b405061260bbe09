package com.rallerel.oversea.starter;

import org.aspectj.lang.JoinPoint;

public class XWebRegisterScreenLockInvoker extends b80.a_2 {
   public XWebRegisterScreenLockInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Built in registerScreenLockReceiver as {callback, join point}. Nothing is returned.
      XWebLifecycleCallback.registerScreenLockReceiverImpl((XWebLifecycleCallback)state[0], (JoinPoint)state[1]);
      return null;
   }
}
