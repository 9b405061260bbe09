/*
 * Invoker that calls FreeView.loadBackground with the stored view and join point, ignoring run's
 * args and returning null.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FreeViewAction extends JoinPointInvoker {

  public FreeViewAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    FreeView.loadBackground((FreeView) state[0], (JoinPoint) state[1]);
    return null;
  }
}
