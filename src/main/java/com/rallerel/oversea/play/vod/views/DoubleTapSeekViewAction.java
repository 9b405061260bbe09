/*
 * Invoker that calls DoubleTapSeekView.showSeekRipple with the view from state slot 0, two floats
 * from slots 1 and 2 converted by ArgConverter.toFloat, and the join point.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DoubleTapSeekViewAction extends JoinPointInvoker {

  public DoubleTapSeekViewAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    DoubleTapSeekView.showSeekRipple((DoubleTapSeekView) state[0], ArgConverter.toFloat(state[1]), ArgConverter.toFloat(state[2]), (JoinPoint) state[3]);
    return null;
  }
}
