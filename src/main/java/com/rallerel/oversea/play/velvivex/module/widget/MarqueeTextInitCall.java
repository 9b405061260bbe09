package com.rallerel.oversea.play.velvivex.module.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class MarqueeTextInitCall extends AroundClosure {
  public MarqueeTextInitCall(Object[] p1) {
    super(p1);
  }
  /**
   * The slots are view, Context and AttributeSet, then slot 3 passed through Conversions.intValue, then the
   * join point.
   */
  public Object run(Object[] proceedArgs) {
    Object[] a = this.state;
    MarqueeTextView.h((MarqueeTextView) a[0], (Context) a[1], (AttributeSet) a[2], Conversions.intValue(a[3]), (JoinPoint) a[4]);
    return null;
  }
}
