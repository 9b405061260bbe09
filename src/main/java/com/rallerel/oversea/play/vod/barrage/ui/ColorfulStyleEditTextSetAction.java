/*
 * Replays ColorfulStyleEditText.onSelectionChangedAspect with the stored edit text, two ints that
 * ArgConverter converts from boxed values in their captured order, and the JoinPoint. It returns
 * null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class ColorfulStyleEditTextSetAction extends JoinPointInvoker {
  public ColorfulStyleEditTextSetAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText.onSelectionChangedAspect(
      (com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText)this.args[0],
      ArgConverter.toInt(this.args[1]), ArgConverter.toInt(this.args[2]),
      (org.aspectj.lang.JoinPoint)this.args[3]);
    return null;
  }
}
