/*
 * Forwards a stored call to BarrageInputDialog.setupRolePager with the dialog and JoinPoint,
 * ignoring the params given to invoke. Any exception from that call propagates unchanged.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogLoadAction extends JoinPointInvoker {
  public InputDialogLoadAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.setupRolePager(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
