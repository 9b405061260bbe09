/*
 * Calls static method w with the handler and AspectJ JoinPoint from the inherited state and
 * returns its result via BoxingUtils.box.
 */
package com.rallerel.oversea.live.erlang;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class AnimatorHandlerCall10Invoker extends AdviceBase {

  public AnimatorHandlerCall10Invoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] os = this.state;
    // Unlike the other invokers here, run returns a value, so the caller gets w's result instead
    // of null.
    return BoxingUtils.box(
        ErlangAnimatorHandler.w((ErlangAnimatorHandler) os[0], (JoinPoint) os[1]));
  }
}
