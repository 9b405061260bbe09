package com.rallerel.oversea.starter;

import android.content.Context;

import b80.e_2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class XWebProcessRunningInvoker extends AroundClosure {
   public XWebProcessRunningInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Built in isXWebForeground as {callback, context, join point}. The boolean result goes
      // through e_2.a because run returns Object.
      return e_2.a(
         XWebLifecycleCallback.hasXWebProcessRunning((XWebLifecycleCallback)state[0], (Context)state[1], (JoinPoint)state[2])
      );
   }
}
