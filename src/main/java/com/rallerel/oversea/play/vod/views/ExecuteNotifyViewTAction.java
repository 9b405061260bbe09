/*
 * Invoker that calls ExecuteNotifyView.applyHideAnimation with the view, the FinishCallback from
 * state slot 1 and the join point, then returns null.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ExecuteNotifyViewTAction extends JoinPointInvoker {

  public ExecuteNotifyViewTAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ExecuteNotifyView.applyHideAnimation((ExecuteNotifyView) state[0], (ExecuteNotifyView.FinishCallback) state[1], (JoinPoint) state[2]);
    return null;
  }
}
