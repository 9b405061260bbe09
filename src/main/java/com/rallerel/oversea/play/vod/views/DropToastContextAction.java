/*
 * Invoker that, unlike most invokers here, returns a value: the result of
 * DropToast.findToastInActivity for the Context and join point held in state.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastContextAction extends JoinPointInvoker {

  public DropToastContextAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    return DropToast.findToastInActivity((Context) state[0], (JoinPoint) state[1]);
  }
}
