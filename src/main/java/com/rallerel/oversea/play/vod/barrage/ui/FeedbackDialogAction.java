/*
 * Replays BarrageFeedbackDialog.bindContent with the stored dialog and JoinPoint from the captured
 * array. It ignores the params given to invoke and returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class FeedbackDialogAction extends JoinPointInvoker {
  public FeedbackDialogAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog.bindContent(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
