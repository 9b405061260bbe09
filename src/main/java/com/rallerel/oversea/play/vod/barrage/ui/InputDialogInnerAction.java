/*
 * Replays adjustForKeyboard on BarrageInputDialog$2 with the stored receiver and JoinPoint.
 * Failures propagate because invoke declares throws Throwable; otherwise it returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogInnerAction extends JoinPointInvoker {
  public InputDialogInnerAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$2.adjustForKeyboard(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$2)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
