/*
 * Built by ScreenLockReceiver.onReceive as {receiver, context, intent, join point}. run passes
 * those four slots to onReceiveImpl, which updates the callback's screenLocked flag, and returns
 * null.
 */
package com.rallerel.oversea.starter;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class XWebScreenLockReceiverInvoker extends AroundClosure {
   public XWebScreenLockReceiverInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      XWebLifecycleCallback.ScreenLockReceiver.onReceiveImpl(
         (XWebLifecycleCallback.ScreenLockReceiver)state[0], (Context)state[1], (Intent)state[2], (JoinPoint)state[3]
      );
      return null;
   }
}
