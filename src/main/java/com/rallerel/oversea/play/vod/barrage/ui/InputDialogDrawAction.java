/*
 * Forwards a stored call to BarrageInputDialog.postRelayout, using ArgConverter to turn index 1
 * into an int and index 2 into a boolean before passing the JoinPoint. It returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class InputDialogDrawAction extends JoinPointInvoker {
  public InputDialogDrawAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.postRelayout(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      ArgConverter.toInt(this.args[1]), ArgConverter.toBoolean(this.args[2]),
      (org.aspectj.lang.JoinPoint)this.args[3]);
    return null;
  }
}
