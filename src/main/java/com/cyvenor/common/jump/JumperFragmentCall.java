/*
 * Its state array must hold, in order, a Jumper, a Fragment, two Strings and the JoinPoint. run
 * ignores its args, passes them to jumpFragmentBody and returns null.
 */
package com.cyvenor.common.jump;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 环绕闭包，转发到 Jumper 的原方法体
public class JumperFragmentCall extends AroundClosure {
   public JumperFragmentCall(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Jumper.jumpFragmentBody((Jumper)state[0], (Fragment)state[1], (String)state[2], (String)state[3], (JoinPoint)state[4]);
      return null;
   }
}
