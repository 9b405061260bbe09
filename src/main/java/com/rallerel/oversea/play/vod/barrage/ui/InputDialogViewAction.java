/*
 * Forwards a stored call to BarrageInputDialog.handlePosClick with the dialog, an Android View and
 * the JoinPoint from indices 0 to 2. Exceptions from that call propagate unchanged.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogViewAction extends JoinPointInvoker {
  public InputDialogViewAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.handlePosClick(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (android.view.View)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
