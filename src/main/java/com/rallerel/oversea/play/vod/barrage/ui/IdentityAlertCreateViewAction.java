/*
 * Replays BarrageIdentityAlertDialog.createDialogView with the stored dialog, LayoutInflater,
 * ViewGroup, Bundle and JoinPoint. It hands back the View that call returns, so the caller
 * receives that View rather than null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class IdentityAlertCreateViewAction extends JoinPointInvoker {
  public IdentityAlertCreateViewAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    android.view.View _result = com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog.createDialogView(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog)this.args[0],
      (android.view.LayoutInflater)this.args[1], (android.view.ViewGroup)this.args[2], (android.os.Bundle)this.args[3],
      (org.aspectj.lang.JoinPoint)this.args[4]);
    return _result;
  }
}
