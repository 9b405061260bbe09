/*
 * Invoker that ignores the args given to run and forwards its stored state (view, fragment, join
 * point) to BarrageReportView.doHideFragment, returning null.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import com.rallerel.imgo.base.RootFragment;

import org.aspectj.lang.JoinPoint;

public class BarrageReportFragmentAction extends JoinPointInvoker {

  public BarrageReportFragmentAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    BarrageReportView.doHideFragment((BarrageReportView) state[0], (RootFragment) state[1], (JoinPoint) state[2]);
    return null;
  }
}
