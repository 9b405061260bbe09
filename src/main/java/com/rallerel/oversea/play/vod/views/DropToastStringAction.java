/*
 * Invoker that calls DropToast.postReport with the toast, the String in state slot 1 and the join
 * point, returning null.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastStringAction extends JoinPointInvoker {

  public DropToastStringAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    DropToast.postReport((DropToast) state[0], (String) state[1], (JoinPoint) state[2]);
    return null;
  }
}
