/*
 * Invoker that calls SeekPreviewWindow.applyFullScreenLayout with the window and join point from
 * state slots 0 and 1, returning null.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SeekPreviewWindowDAction extends JoinPointInvoker {

  public SeekPreviewWindowDAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    SeekPreviewWindow.applyFullScreenLayout((SeekPreviewWindow) state[0], (JoinPoint) state[1]);
    return null;
  }
}
