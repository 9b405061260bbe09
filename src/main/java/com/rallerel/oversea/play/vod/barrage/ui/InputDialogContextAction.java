/*
 * Replays BarrageInputDialog.attachContext with the stored dialog, the Android Context at index 1
 * and the JoinPoint at index 2. It returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InputDialogContextAction extends JoinPointInvoker {
  public InputDialogContextAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog.attachContext(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog)this.args[0],
      (android.content.Context)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
