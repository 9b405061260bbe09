/*
 * Forwards a stored call to handleViewClick on BarrageInputDialog$14 with its receiver, an Android
 * View and the JoinPoint, read from indices 0 to 2. It returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogInnerViewAction extends JoinPointInvoker {
  public InputDialogInnerViewAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$14.handleViewClick(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$14)this.args[0],
      (android.view.View)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
