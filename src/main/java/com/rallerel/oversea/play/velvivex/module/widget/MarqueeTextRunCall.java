/*
 * AspectJ around-closure whose run passes the view and join point from its state array to
 * MarqueeTextView.n, then returns null.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextRunCall extends AroundClosure {
  public MarqueeTextRunCall(Object[] p1) {
    super(p1);
  }
  public Object run(Object[] proceedArgs) throws Throwable {
    Object[] a = this.state;
    MarqueeTextView.n((MarqueeTextView) a[0], (JoinPoint) a[1]);
    return null;
  }
}
