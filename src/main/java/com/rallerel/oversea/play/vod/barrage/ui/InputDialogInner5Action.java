/*
 * Forwards a stored call to updateCharCount on BarrageInputDialog$5 with its receiver, an Android
 * Editable and the JoinPoint. Exceptions propagate because invoke declares throws Throwable.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogInner5Action extends JoinPointInvoker {
  public InputDialogInner5Action(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$5.updateCharCount(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$5)this.args[0],
      (android.text.Editable)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
