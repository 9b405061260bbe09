/*
 * Forwards a stored call to BarrageIdentityAlertDialog.bindTexts with the dialog, an Android View
 * and the JoinPoint, taken from indices 0 to 2. It returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class IdentityAlertViewClickAction extends JoinPointInvoker {
  public IdentityAlertViewClickAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog.bindTexts(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog)this.args[0],
      (android.view.View)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
