/*
 * Replays BarrageInputDialog.updateFbPosState with the stored dialog and JoinPoint. Any exception
 * passes through because invoke declares throws Throwable; otherwise it returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogEventAction extends JoinPointInvoker {
  public InputDialogEventAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.updateFbPosState(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
