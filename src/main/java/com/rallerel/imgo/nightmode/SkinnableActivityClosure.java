/*
 * AspectJ around-closure whose run calls SkinnableActivity.onCreateInternal with the captured
 * activity, saved-state Bundle and join point from state slots 0 to 2, then returns null.
 */
package com.rallerel.imgo.nightmode;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 闭包，执行 {@link SkinnableActivity} 被织入方法的原方法体
 */
public class SkinnableActivityClosure extends AroundClosure {
  public SkinnableActivityClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(final Object[] args) {
    Object result = null;

    final Object[] theStateArray = (Object[]) this.state;
    SkinnableActivity.onCreateInternal((SkinnableActivity) theStateArray[0], (Bundle) theStateArray[1], (JoinPoint) theStateArray[2]);
    return result;
  }
}
