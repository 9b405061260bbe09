/*
 * Forwards a stored call to BarrageIdentityAlertDialog.attachContext with the dialog, an Android
 * Context and the JoinPoint, each read by position from the captured array. The params given to
 * invoke go unused.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class IdentityAlertContextAction extends JoinPointInvoker {
  public IdentityAlertContextAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog.attachContext(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog)this.args[0],
      (android.content.Context)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
