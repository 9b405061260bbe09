/*
 * Its state array must hold, in order, a Jumper, a Context, three Strings, a HashMap and the
 * JoinPoint. run ignores its args, passes them to jumpWithMapBody and returns null.
 */
package com.cyvenor.common.jump;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.HashMap;

// AspectJ 环绕闭包，转发到 Jumper 的原方法体
public class JumperMapCall extends AroundClosure {
   public JumperMapCall(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Jumper.jumpWithMapBody((Jumper)state[0], (Context)state[1], (String)state[2], (String)state[3], (String)state[4], (HashMap)state[5], (JoinPoint)state[6]);
      return null;
   }
}
