package com.rallerel.oversea.play.velvivex.module.widget;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextGetterCall extends a_2 {
  public MarqueeTextGetterCall(Object[] p1) {
    super(p1);
  }
  /**
   * The stored arguments are the view at index 0 and the join point at index 1.
   */
  public Object f(Object[] proceedArgs) {
    Object[] a = this.a;
    return b80.e_2.k(MarqueeTextView.f((MarqueeTextView) a[0], (JoinPoint) a[1]));
  }
}
