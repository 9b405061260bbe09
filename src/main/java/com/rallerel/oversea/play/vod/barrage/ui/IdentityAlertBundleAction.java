/*
 * Replays BarrageIdentityAlertDialog.setupDialogStyle with the stored dialog, the Bundle at index
 * 1 and the JoinPoint at index 2. It then returns null to the caller.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class IdentityAlertBundleAction extends JoinPointInvoker {
  public IdentityAlertBundleAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog.setupDialogStyle(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog)this.args[0],
      (android.os.Bundle)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
