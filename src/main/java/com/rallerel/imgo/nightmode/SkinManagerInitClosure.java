/*
 * AspectJ around-closure whose run forwards the captured state to SkinManager.initInternal: slot 0
 * holds the manager, slot 1 the resource provider and slot 2 the join point.
 */
package com.rallerel.imgo.nightmode;

import com.rallerel.imgo.nightmode.view.SkinResourceProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 闭包，执行 {@link SkinManager#init} 的原方法体
 */
public class SkinManagerInitClosure extends AroundClosure {
  public SkinManagerInitClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(final Object[] args) {
    Object result = null;

    final Object[] theStateArray = (Object[]) this.state;
    SkinManager.initInternal((SkinManager) theStateArray[0], (SkinResourceProvider.SkinResourceProviderInterface) theStateArray[1], (JoinPoint) theStateArray[2]);
    // run yields null rather than any result of the call.
    return result;
  }
}
