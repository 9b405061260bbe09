/*
 * Replays BarrageInputDialog.setupRolePortrait with the stored dialog and JoinPoint. Exceptions
 * pass through because invoke declares throws Throwable; otherwise it returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogKeyAction extends JoinPointInvoker {
  public InputDialogKeyAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.setupRolePortrait(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
