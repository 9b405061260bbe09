/*
 * Calls static method b with the handler, Message and AspectJ JoinPoint held in the inherited
 * state, then returns null.
 */
package com.rallerel.oversea.live.erlang;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class AnimInnerHandlerCallInvoker extends AdviceBase {

  public AnimInnerHandlerCallInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    // The args parameter is ignored; slots 0 to 2 must match the casts or a ClassCastException is
    // thrown.
    Object[] os = this.state;
    ErlangAnimatorHandler.AnimInnerHandler.b((ErlangAnimatorHandler.AnimInnerHandler) os[0],
        (Message) os[1], (JoinPoint) os[2]);
    return null;
  }
}
