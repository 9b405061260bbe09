/*
 * Forwards four stored slots to the fragment's static a: the fragment, a FantuanSquareAdapter,
 * slot 2 run through Conversions.a, and the JoinPoint last; run's own args are ignored.
 */
package com.cyvenor.ui.fantuan.square.activity;

import com.cyvenor.ui.fantuan.square.adapter.FantuanSquareAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that runs the woven method body.
public class ActCenterInvoker2 extends AroundClosure {
   public ActCenterInvoker2(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      FantuanSquareActCenterFragment.a((FantuanSquareActCenterFragment)state[0], (FantuanSquareAdapter)state[1], Conversions.a(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
