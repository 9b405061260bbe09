/*
 * Forwards a stored call to BarrageInputDialog.setupLandscapeColorPager with the dialog and
 * JoinPoint. It ignores the params given to invoke and returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogBindAction extends JoinPointInvoker {
  public InputDialogBindAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.setupLandscapeColorPager(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (org.aspectj.lang.JoinPoint)this.args[1]);
    return null;
  }
}
