/*
 * Forwards the owner object, ValueAnimator and AspectJ JoinPoint from the inherited state to
 * static method b, and returns null.
 */
package com.rallerel.oversea.live.erlang;

import android.animation.ValueAnimator;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class ValueAnimatorUpdateInvoker extends AdviceBase {

  public ValueAnimatorUpdateInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The args parameter is unused; slots 0 to 2 must match the three casts or a
    // ClassCastException is thrown.
    Object[] os = state;
    ErlangAnimatorHandler$1.b((ErlangAnimatorHandler$1) os[0], (ValueAnimator) os[1],
        (JoinPoint) os[2]);
    return null;
  }
}
