/*
 * Replays BarrageInputDialog.focusEditOnShow with the stored dialog and JoinPoint. It ignores the
 * params given to invoke and returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogUpdateAction extends JoinPointInvoker {
  public InputDialogUpdateAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.focusEditOnShow(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
