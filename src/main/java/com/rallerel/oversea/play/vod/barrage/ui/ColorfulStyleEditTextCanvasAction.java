/*
 * Forwards a stored call to ColorfulStyleEditText.onDrawAspect using the edit text, the Canvas and
 * the JoinPoint at indices 0, 1 and 2. It returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class ColorfulStyleEditTextCanvasAction extends JoinPointInvoker {
  public ColorfulStyleEditTextCanvasAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText.onDrawAspect(
      (com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText)this.args[0],
      (android.graphics.Canvas)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
