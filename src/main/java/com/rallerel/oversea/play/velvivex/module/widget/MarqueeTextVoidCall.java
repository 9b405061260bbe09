package com.rallerel.oversea.play.velvivex.module.widget;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextVoidCall extends a_2 {
  public MarqueeTextVoidCall(Object[] p1) {
    super(p1);
  }
  /**
   * This always returns null; the view is in slot 0 and the join point in slot 1.
   */
  public Object f(Object[] proceedArgs) throws Throwable {
    Object[] a = this.a;
    MarqueeTextView.g((MarqueeTextView) a[0], (JoinPoint) a[1]);
    return null;
  }
}
