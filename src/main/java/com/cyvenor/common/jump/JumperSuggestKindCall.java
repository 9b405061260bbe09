/*
 * Its state array must hold, in order, a Jumper, a Context, a SuggestJumpKind, a JumpParams, an
 * untyped object passed through uncast, and the JoinPoint. run calls jumpSuggestBody and returns
 * null.
 */
package com.cyvenor.common.jump;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 环绕闭包，转发到 Jumper 的原方法体
public class JumperSuggestKindCall extends AroundClosure {
   public JumperSuggestKindCall(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Jumper.jumpSuggestBody((Jumper)state[0], (Context)state[1], (SuggestJumpKind)state[2], (JumpParams)state[3], state[4], (JoinPoint)state[5]);
      return null;
   }
}
