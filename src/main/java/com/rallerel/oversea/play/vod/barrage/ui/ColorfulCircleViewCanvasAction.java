/*
 * Forwards a stored call to ColorfulCircleView.drawContent with the view at index 0, the Canvas at
 * index 1 and the JoinPoint at index 2. The params given to invoke are unused, and it returns
 * null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class ColorfulCircleViewCanvasAction extends JoinPointInvoker {
  public ColorfulCircleViewCanvasAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.ColorfulCircleView.drawContent(
      (com.rallerel.oversea.play.vod.barrage.ui.ColorfulCircleView)this.args[0],
      (android.graphics.Canvas)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
