/*
 * Forwards the stored fragment, slot 1 converted by Conversions.h, and the JoinPoint in slot 2 to
 * the fragment's static a, returning null.
 */
package com.cyvenor.ui.fantuan.square.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that runs the woven method body.
public class ActCenterInvoker9 extends AroundClosure {
   public ActCenterInvoker9(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareActCenterFragment.a((FantuanSquareActCenterFragment)state[0], Conversions.h(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
