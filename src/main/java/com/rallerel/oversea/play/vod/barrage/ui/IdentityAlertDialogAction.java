/*
 * Replays BarrageIdentityAlertDialog.openUrl with the stored dialog and JoinPoint. It ignores the
 * params given to invoke and returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class IdentityAlertDialogAction extends JoinPointInvoker {
  public IdentityAlertDialogAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog.openUrl(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
