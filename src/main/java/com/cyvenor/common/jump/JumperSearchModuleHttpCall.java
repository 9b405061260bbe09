/*
 * Its state array must hold, in order, a Jumper, a Context, a SearchJumpKind, a
 * SearchResultRenderData.ModuleData, one value converted through org.aspectj.b.a.e.h, and the
 * JoinPoint at index 5. run calls jumpSearchModuleExtraBody with these and returns null.
 */
package com.cyvenor.common.jump;

import android.content.Context;

import com.cyvenor.ui.search.bean.SearchJumpKind;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 环绕闭包，转发到 Jumper 的原方法体
public class JumperSearchModuleHttpCall extends AroundClosure {
   public JumperSearchModuleHttpCall(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Jumper.jumpSearchModuleExtraBody((Jumper)state[0], (Context)state[1], (SearchJumpKind)state[2], (SearchResultRenderData.ModuleData)state[3], org.aspectj.b.a.e.h(state[4]), (JoinPoint)state[5]);
      return null;
   }
}
