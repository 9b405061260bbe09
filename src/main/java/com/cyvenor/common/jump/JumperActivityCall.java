/*
 * Its state array must hold, in order, a Jumper, a Context, two Strings and the JoinPoint. run
 * ignores its own args, calls jumpTwoStringsBody with those values and returns null.
 */
package com.cyvenor.common.jump;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 环绕闭包，转发到 Jumper 的原方法体
public class JumperActivityCall extends AroundClosure {
   public JumperActivityCall(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Jumper.jumpTwoStringsBody((Jumper)state[0], (Context)state[1], (String)state[2], (String)state[3], (JoinPoint)state[4]);
      return null;
   }
}
