/*
 * Replays BarrageInputDialog.updateFtPosState with the stored dialog and JoinPoint. Exceptions
 * pass through because invoke declares throws Throwable; otherwise it returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogAction extends JoinPointInvoker {
  public InputDialogAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.updateFtPosState(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
