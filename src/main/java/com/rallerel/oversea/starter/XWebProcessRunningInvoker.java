package com.rallerel.oversea.starter;

import android.content.Context;

import b80.e_2;

import org.aspectj.lang.JoinPoint;

public class XWebProcessRunningInvoker extends b80.a_2 {
   public XWebProcessRunningInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object f(Object[] args) {
      Object[] state = this.a;
      // Built in isXWebForeground as {callback, context, join point}. The boolean result goes
      // through e_2.a because f returns Object.
      return e_2.a(
         XWebLifecycleCallback.hasXWebProcessRunning((XWebLifecycleCallback)state[0], (Context)state[1], (JoinPoint)state[2])
      );
   }
}
