/*
 * AspectJ around-closure whose run passes the view and join point from its state array to
 * MarqueeTextView.g, then returns null.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextVoidCall extends AroundClosure {
  public MarqueeTextVoidCall(Object[] p1) {
    super(p1);
  }
  public Object run(Object[] proceedArgs) throws Throwable {
    Object[] a = this.state;
    MarqueeTextView.g((MarqueeTextView) a[0], (JoinPoint) a[1]);
    return null;
  }
}
