/*
 * Replays ColorfulStyleEditText.initAspect with the stored edit text and its JoinPoint. The params
 * given to invoke are ignored, and null comes back.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class ColorfulStyleEditTextAction extends JoinPointInvoker {
  public ColorfulStyleEditTextAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText.initAspect(
      (com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
