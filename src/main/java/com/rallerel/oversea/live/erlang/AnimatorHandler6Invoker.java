/*
 * Passes the owner object, Animator and AspectJ JoinPoint from the inherited state to static
 * method b, and returns null.
 */
package com.rallerel.oversea.live.erlang;

import android.animation.Animator;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class AnimatorHandler6Invoker extends AdviceBase {

  public AnimatorHandler6Invoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The args parameter is unused; a wrong slot order throws ClassCastException.
    Object[] os = this.state;
    ErlangAnimatorHandler$6.b((ErlangAnimatorHandler$6) os[0], (Animator) os[1], (JoinPoint) os[2]);
    return null;
  }
}
