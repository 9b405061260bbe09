/*
 * Forwards a stored call to BarrageInputDialog.applyRelayoutHeight with the dialog, an int that
 * ArgConverter converts from index 1, and the JoinPoint. Exceptions propagate because invoke
 * declares throws Throwable.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class InputDialogSetAction extends JoinPointInvoker {
  public InputDialogSetAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.applyRelayoutHeight(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      ArgConverter.toInt(this.args[1]), (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
