/*
 * Forwards a stored call to BarrageInputDialog.postOpenTab with the dialog, an Android View, an
 * int that ArgConverter converts from index 2, and the JoinPoint at index 3. It returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class InputDialogViewIntAction extends JoinPointInvoker {
  public InputDialogViewIntAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) throws Throwable {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.postOpenTab(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (android.view.View)this.args[1], ArgConverter.toInt(this.args[2]),
      (org.aspectj.lang.JoinPoint)this.args[3]);
    return null;
  }
}
