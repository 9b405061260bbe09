/*
 * Its state array must hold, in order, a Jumper, a Context, three Strings and the JoinPoint. run
 * ignores its args, passes them to jumpThreeStringsBody and returns null.
 */
package com.cyvenor.common.jump;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 环绕闭包，转发到 Jumper 的原方法体
public class JumperStringsCall extends AroundClosure {
   public JumperStringsCall(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Jumper.jumpThreeStringsBody((Jumper)state[0], (Context)state[1], (String)state[2], (String)state[3], (String)state[4], (JoinPoint)state[5]);
      return null;
   }
}
