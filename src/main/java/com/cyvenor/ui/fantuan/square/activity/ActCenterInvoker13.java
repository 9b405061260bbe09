/*
 * Reads the fragment and JoinPoint from the state array set at construction and calls the
 * fragment's static g with them; the slot order is fixed.
 */
package com.cyvenor.ui.fantuan.square.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven method body.
public class ActCenterInvoker13 extends AroundClosure {
   public ActCenterInvoker13(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareActCenterFragment.g((FantuanSquareActCenterFragment)state[0], (JoinPoint)state[1]);
      return null;
   }
}
