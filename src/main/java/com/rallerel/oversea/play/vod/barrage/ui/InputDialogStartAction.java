/*
 * Replays BarrageInputDialog.setupPortraitColorGrid with the stored dialog and JoinPoint, ignoring
 * the params given to invoke. Any exception from that call passes through unchanged.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogStartAction extends JoinPointInvoker {
  public InputDialogStartAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.setupPortraitColorGrid(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
