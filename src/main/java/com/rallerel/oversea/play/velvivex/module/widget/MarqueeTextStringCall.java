/*
 * AspectJ around-closure whose run passes the view, a String and the join point from its state
 * array to MarqueeTextView.k, boxing the int result.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class MarqueeTextStringCall extends AroundClosure {
  public MarqueeTextStringCall(Object[] p1) {
    super(p1);
  }
  public Object run(Object[] proceedArgs) {
    Object[] a = this.state;
    return Conversions.intObject(MarqueeTextView.k((MarqueeTextView) a[0], (String) a[1], (JoinPoint) a[2]));
  }
}
