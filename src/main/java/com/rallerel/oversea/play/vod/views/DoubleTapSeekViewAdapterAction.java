/*
 * Invoker that forwards the stored adapter and join point to DoubleTapSeekView.Adapter.runImpl.
 * run may rethrow a Throwable and otherwise returns null.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DoubleTapSeekViewAdapterAction extends JoinPointInvoker {

  public DoubleTapSeekViewAdapterAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    DoubleTapSeekView.Adapter.runImpl((DoubleTapSeekView.Adapter) state[0], (JoinPoint) state[1]);
    return null;
  }
}
