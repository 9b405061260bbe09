/*
 * AspectJ around-closure that, when run, calls MeJumper.jumpAroundBody with the Context, the
 * boolean unboxed from state[1] by Conversions, and the JoinPoint, then returns null.
 */
package com.cyvenor.personalcenter.main.me.helper;

import android.content.Context;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MeJumperIdClosure extends AroundClosure {
   public MeJumperIdClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      MeJumper.jumpAroundBody((Context)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
