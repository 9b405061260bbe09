/*
 * Invoker that calls ExecuteNotifyView.applyShowAnimation with the view and join point held in
 * state slots 0 and 1, returning null.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ExecuteNotifyViewUAction extends JoinPointInvoker {

  public ExecuteNotifyViewUAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    ExecuteNotifyView.applyShowAnimation((ExecuteNotifyView) state[0], (JoinPoint) state[1]);
    return null;
  }
}
