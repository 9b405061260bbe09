/*
 * Invoker that passes the ErrorView, an uncast Object from state slot 1 and the join point to
 * ErrorView.handleErrorViewClick.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ErrorViewAction extends JoinPointInvoker {

  public ErrorViewAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ErrorView.handleErrorViewClick((ErrorView) state[0], state[1], (JoinPoint) state[2]);
    return null;
  }
}
