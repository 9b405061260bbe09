/*
 * Its state array must hold, in order, a Jumper, a Context, a SearchJumpKind, a
 * SearchResultRenderData.ModuleData and the JoinPoint. A shorter array or a wrongly typed entry
 * fails in run. run then calls jumpSearchModuleBody and returns null.
 */
package com.cyvenor.common.jump;

import android.content.Context;

import com.cyvenor.ui.search.bean.SearchJumpKind;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 环绕闭包，转发到 Jumper 的原方法体
public class JumperSearchModuleCall extends AroundClosure {
   public JumperSearchModuleCall(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Jumper.jumpSearchModuleBody((Jumper)state[0], (Context)state[1], (SearchJumpKind)state[2], (SearchResultRenderData.ModuleData)state[3], (JoinPoint)state[4]);
      return null;
   }
}
