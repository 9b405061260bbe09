/*
 * Forwards a stored call to ColorfulCircleView.initPaints, passing the view, the Android Context
 * and the JoinPoint from positions 0 to 2 of the captured argument array. It returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class ColorfulCircleViewContextAction extends JoinPointInvoker {
  public ColorfulCircleViewContextAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.ColorfulCircleView.initPaints(
      (com.rallerel.oversea.play.vod.barrage.ui.ColorfulCircleView)this.args[0],
      (android.content.Context)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
