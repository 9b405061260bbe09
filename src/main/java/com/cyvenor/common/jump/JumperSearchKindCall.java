/*
 * Its state array must hold, in order, a Jumper, a Context, a SearchJumpKind, a SearchJumpInfo and
 * the JoinPoint. A shorter array or a value of the wrong type fails in run. run then calls
 * jumpSearchBody and returns null.
 */
package com.cyvenor.common.jump;

import android.content.Context;

import com.cyvenor.ui.search.bean.SearchJumpInfo;
import com.cyvenor.ui.search.bean.SearchJumpKind;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 环绕闭包，转发到 Jumper 的原方法体
public class JumperSearchKindCall extends AroundClosure {
   public JumperSearchKindCall(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Jumper.jumpSearchBody((Jumper)state[0], (Context)state[1], (SearchJumpKind)state[2], (SearchJumpInfo)state[3], (JoinPoint)state[4]);
      return null;
   }
}
