/*
 * Replays BarrageInputDialog.bindClickListeners with the stored dialog at index 0 and the
 * JoinPoint at index 1. It then returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogResetAction extends JoinPointInvoker {
  public InputDialogResetAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.bindClickListeners(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
