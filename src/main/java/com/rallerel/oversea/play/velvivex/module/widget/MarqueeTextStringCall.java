package com.rallerel.oversea.play.velvivex.module.widget;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

public class MarqueeTextStringCall extends a_2 {
  public MarqueeTextStringCall(Object[] p1) {
    super(p1);
  }
  /**
   * Slot 0 holds the view, slot 1 the String argument and slot 2 the join point.
   */
  public Object f(Object[] proceedArgs) {
    Object[] a = this.a;
    return b80.e_2.k(MarqueeTextView.k((MarqueeTextView) a[0], (String) a[1], (JoinPoint) a[2]));
  }
}
