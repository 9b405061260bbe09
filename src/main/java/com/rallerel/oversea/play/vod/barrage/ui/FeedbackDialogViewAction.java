/*
 * Forwards a stored call to BarrageFeedbackDialog.bindViews with the dialog, an Android View and
 * the JoinPoint. Since invoke declares throws Throwable, any failure from that call reaches the
 * caller unchanged.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class FeedbackDialogViewAction extends JoinPointInvoker {
  public FeedbackDialogViewAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog.bindViews(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageFeedbackDialog)this.args[0],
      (android.view.View)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
