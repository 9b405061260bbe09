/*
 * Invoker that calls SeekPreviewWindow.setPreviewTileSize with the window, two ints from state
 * slots 1 and 2 (each converted by ArgConverter.toInt) and the join point.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SeekPreviewWindowRangeAction extends JoinPointInvoker {

  public SeekPreviewWindowRangeAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    SeekPreviewWindow.setPreviewTileSize((SeekPreviewWindow) state[0], ArgConverter.toInt(state[1]), ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
    return null;
  }
}
