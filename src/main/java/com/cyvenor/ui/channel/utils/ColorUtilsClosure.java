/*
 * Around-advice closure that unpacks its captured state (two ints, a float and the join point, in
 * that order) and returns the result of ColorUtils.computeBlend boxed as an Integer; the run
 * arguments are ignored.
 */
package com.cyvenor.ui.channel.utils;

public class ColorUtilsClosure extends org.aspectj.runtime.internal.AroundClosure {
  public ColorUtilsClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    return org.aspectj.runtime.internal.Conversions.intObject(
        ColorUtils.computeBlend(
              org.aspectj.runtime.internal.Conversions.intValue(state[0]),
              org.aspectj.runtime.internal.Conversions.intValue(state[1]),
              org.aspectj.runtime.internal.Conversions.floatValue(state[2]),
            ((org.aspectj.lang.JoinPoint) state[3])));
  }
}
