/*
 * Forwards a stored call to BarrageInputDialog.showKeyboard with the dialog and JoinPoint.
 * Failures propagate because invoke declares throws Throwable; otherwise it returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogTrackAction extends JoinPointInvoker {
  public InputDialogTrackAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.showKeyboard(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
