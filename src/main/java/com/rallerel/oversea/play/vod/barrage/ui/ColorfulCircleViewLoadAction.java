/*
 * Replays ColorfulCircleView.measureCircle with the stored view, two ints converted by
 * ArgConverter and the JoinPoint. Because invoke declares throws Throwable, any exception from
 * that call passes straight to the caller; otherwise it returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class ColorfulCircleViewLoadAction extends JoinPointInvoker {
  public ColorfulCircleViewLoadAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.ColorfulCircleView.measureCircle(
      (com.rallerel.oversea.play.vod.barrage.ui.ColorfulCircleView)this.args[0],
      ArgConverter.toInt(this.args[1]), ArgConverter.toInt(this.args[2]),
      (org.aspectj.lang.JoinPoint)this.args[3]);
    return null;
  }
}
