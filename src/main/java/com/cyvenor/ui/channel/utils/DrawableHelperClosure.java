/*
 * Around-advice closure that calls DrawableHelper.loadDrawable with the int at state index 0 and
 * the join point at index 1, returning its result.
 */
package com.cyvenor.ui.channel.utils;

public class DrawableHelperClosure extends org.aspectj.runtime.internal.AroundClosure {
  public DrawableHelperClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    return DrawableHelper.loadDrawable(
          org.aspectj.runtime.internal.Conversions.intValue(state[0]),
          ((org.aspectj.lang.JoinPoint) state[1]));
  }
}
