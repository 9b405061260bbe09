/*
 * Casts state slot 0 to the fragment and slot 1 to the JoinPoint and hands both to the fragment's
 * static h, returning null.
 */
package com.cyvenor.ui.fantuan.square.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven method body.
public class ActCenterInvoker14 extends AroundClosure {
   public ActCenterInvoker14(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareActCenterFragment.h((FantuanSquareActCenterFragment)state[0], (JoinPoint)state[1]);
      return null;
   }
}
