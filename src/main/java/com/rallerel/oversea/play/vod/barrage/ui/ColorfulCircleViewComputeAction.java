/*
 * Replays ColorfulCircleView.measureSize with the stored view, two ints converted by ArgConverter
 * and the JoinPoint. It then boxes the int that comes back, so the computed size reaches the
 * caller as an Object.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class ColorfulCircleViewComputeAction extends JoinPointInvoker {
  public ColorfulCircleViewComputeAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    int _result = com.rallerel.oversea.play.vod.barrage.ui.ColorfulCircleView.measureSize(
      (com.rallerel.oversea.play.vod.barrage.ui.ColorfulCircleView)this.args[0],
      ArgConverter.toInt(this.args[1]), ArgConverter.toInt(this.args[2]),
      (org.aspectj.lang.JoinPoint)this.args[3]);
    return ArgConverter.boxInt(_result);
  }
}
