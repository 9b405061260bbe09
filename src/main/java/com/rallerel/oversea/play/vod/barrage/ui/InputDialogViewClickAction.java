/*
 * Replays BarrageInputDialog.handleTypeClick with the stored dialog, an Android View and the
 * JoinPoint. Failures reach the caller because invoke declares throws Throwable; otherwise it
 * returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogViewClickAction extends JoinPointInvoker {
  public InputDialogViewClickAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.handleTypeClick(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (android.view.View)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
