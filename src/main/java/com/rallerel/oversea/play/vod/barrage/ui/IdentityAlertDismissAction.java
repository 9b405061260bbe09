/*
 * Forwards a stored call to BarrageIdentityAlertDialog.bindClickListeners using the dialog at
 * index 0 and the JoinPoint at index 1. The result is null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class IdentityAlertDismissAction extends JoinPointInvoker {
  public IdentityAlertDismissAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog.bindClickListeners(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
