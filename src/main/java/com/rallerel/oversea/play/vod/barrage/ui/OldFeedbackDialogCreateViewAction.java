/*
 * Replays BarrageOldFeedbackDialog.createDialogView with the stored dialog, LayoutInflater,
 * ViewGroup, Bundle and JoinPoint. It returns the View that call produces, so the caller gets that
 * View instead of null. Exceptions propagate.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class OldFeedbackDialogCreateViewAction extends JoinPointInvoker {
  public OldFeedbackDialogCreateViewAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    android.view.View _result = com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog.createDialogView(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageOldFeedbackDialog)this.args[0],
      (android.view.LayoutInflater)this.args[1], (android.view.ViewGroup)this.args[2], (android.os.Bundle)this.args[3],
      (org.aspectj.lang.JoinPoint)this.args[4]);
    return _result;
  }
}
