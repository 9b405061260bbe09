/*
 * Invoker that calls DropToast.doShow with the toast and join point from state slots 0 and 1,
 * ignoring run's args.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DropToastSimpleAction extends JoinPointInvoker {

  public DropToastSimpleAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    DropToast.doShow((DropToast) state[0], (JoinPoint) state[1]);
    return null;
  }
}
