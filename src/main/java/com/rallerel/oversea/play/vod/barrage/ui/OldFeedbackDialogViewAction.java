/*
 * Forwards a stored call to BarrageOldFeedbackDialog.bindViews with the dialog, an Android View
 * and the JoinPoint, each read by position. Exceptions pass through because invoke declares throws
 * Throwable.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class OldFeedbackDialogViewAction extends JoinPointInvoker {
  public OldFeedbackDialogViewAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog.bindViews(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog)this.args[0],
      (android.view.View)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
