/*
 * Replays BarrageOldFeedbackDialog.bindReportClick with the stored dialog and JoinPoint. It
 * ignores the params given to invoke and returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class OldFeedbackDialogBindAction extends JoinPointInvoker {
  public OldFeedbackDialogBindAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog.bindReportClick(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
