/*
 * Invoker that calls HDRIntroduceView.applyButtonText with the view and join point from state. Any
 * Throwable from that call propagates out of run.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HDRIntroduceViewAction extends JoinPointInvoker {

  public HDRIntroduceViewAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    HDRIntroduceView.applyButtonText((HDRIntroduceView) state[0], (JoinPoint) state[1]);
    return null;
  }
}
