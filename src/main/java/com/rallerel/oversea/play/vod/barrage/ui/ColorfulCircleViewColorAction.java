/*
 * Replays ColorfulCircleView.applyDrawStroke with the stored view, a boolean that ArgConverter
 * converts from the boxed second argument, and the JoinPoint. The caller gets nothing back but
 * null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class ColorfulCircleViewColorAction extends JoinPointInvoker {
  public ColorfulCircleViewColorAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.ColorfulCircleView.applyDrawStroke(
      (com.rallerel.oversea.play.vod.barrage.ui.ColorfulCircleView)this.args[0],
      ArgConverter.toBoolean(this.args[1]), (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
