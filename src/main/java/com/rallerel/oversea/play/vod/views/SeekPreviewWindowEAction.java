/*
 * Invoker that calls SeekPreviewWindow.applyPortraitLayout with the window and join point from
 * state slots 0 and 1, returning null.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SeekPreviewWindowEAction extends JoinPointInvoker {

  public SeekPreviewWindowEAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    SeekPreviewWindow.applyPortraitLayout((SeekPreviewWindow) state[0], (JoinPoint) state[1]);
    return null;
  }
}
