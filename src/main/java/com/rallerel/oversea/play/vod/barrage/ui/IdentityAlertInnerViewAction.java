/*
 * Replays handleClick on BarrageIdentityAlertDialog$1 with the stored receiver, an Android View
 * and the JoinPoint. Because invoke declares throws Throwable, exceptions from that call propagate
 * unchanged.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class IdentityAlertInnerViewAction extends JoinPointInvoker {
  public IdentityAlertInnerViewAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog$1.handleClick(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog$1)this.args[0],
      (android.view.View)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
