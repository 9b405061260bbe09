/*
 * Runs static method L with the handler and AspectJ JoinPoint from the inherited state, then
 * returns null.
 */
package com.rallerel.oversea.live.erlang;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class AnimatorHandlerCall14Invoker extends AdviceBase {

  public AnimatorHandlerCall14Invoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slot 0 must hold the handler and slot 1 the JoinPoint; args is ignored.
    Object[] os = this.state;
    ErlangAnimatorHandler.L((ErlangAnimatorHandler) os[0], (JoinPoint) os[1]);
    return null;
  }
}
