/*
 * Forwards a stored call to ColorfulCircleView.applyColor, casting three String arguments from
 * indices 1 to 3 in that order. All three share a type, so only their slots in the captured array
 * decide which String reaches which parameter.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class ColorfulCircleViewStringsAction extends JoinPointInvoker {
  public ColorfulCircleViewStringsAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.ColorfulCircleView.applyColor(
      (com.rallerel.oversea.play.vod.barrage.ui.ColorfulCircleView)this.args[0],
      (java.lang.String)this.args[1], (java.lang.String)this.args[2], (java.lang.String)this.args[3],
      (org.aspectj.lang.JoinPoint)this.args[4]);
    return null;
  }
}
