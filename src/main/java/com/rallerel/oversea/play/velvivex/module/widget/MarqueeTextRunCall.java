package com.rallerel.oversea.play.velvivex.module.widget;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextRunCall extends a_2 {
  public MarqueeTextRunCall(Object[] p1) {
    super(p1);
  }
  /**
   * Slot 0 is the view and slot 1 the join point; this always returns null.
   */
  public Object f(Object[] proceedArgs) throws Throwable {
    Object[] a = this.a;
    MarqueeTextView.n((MarqueeTextView) a[0], (JoinPoint) a[1]);
    return null;
  }
}
