/*
 * Calls the fragment's static a with the stored fragment, the List in slot 1, slot 2 passed
 * through Conversions.h, and the JoinPoint in slot 3.
 */
package com.cyvenor.ui.fantuan.square.activity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that runs the woven method body.
public class ActCenterInvoker7 extends AroundClosure {
   public ActCenterInvoker7(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareActCenterFragment.a((FantuanSquareActCenterFragment)state[0], (List)state[1], Conversions.h(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
