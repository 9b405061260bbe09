/*
 * AspectJ around-closure that, when run, passes the view and join point from its state array to
 * MarqueeTextView.f and boxes the int result.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class MarqueeTextGetterCall extends AroundClosure {
  public MarqueeTextGetterCall(Object[] p1) {
    super(p1);
  }
  public Object run(Object[] proceedArgs) {
    Object[] a = this.state;
    return Conversions.intObject(MarqueeTextView.f((MarqueeTextView) a[0], (JoinPoint) a[1]));
  }
}
