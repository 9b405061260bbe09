package com.rallerel.oversea.starter;

import android.content.Context;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class XWebProcessRunningInvoker extends AroundClosure {
   public XWebProcessRunningInvoker(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      // Built in isXWebForeground as {callback, context, join point}. The boolean result goes
      // through Conversions.booleanObject because run returns Object.
      return Conversions.booleanObject(
         XWebLifecycleCallback.hasXWebProcessRunning((XWebLifecycleCallback)state[0], (Context)state[1], (JoinPoint)state[2])
      );
   }
}
