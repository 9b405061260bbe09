/*
 * Replays isBackspaceAtRolePrefix on BarrageInputDialog$6 with the View, an int, the KeyEvent and
 * the JoinPoint. It then boxes the boolean result, so the caller gets that answer as an Object
 * rather than null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class InputDialogInner6KeyAction extends JoinPointInvoker {
  public InputDialogInner6KeyAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    boolean _result = com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$6.isBackspaceAtRolePrefix(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$6)this.args[0],
      (android.view.View)this.args[1], ArgConverter.toInt(this.args[2]),
      (android.view.KeyEvent)this.args[3], (org.aspectj.lang.JoinPoint)this.args[4]);
    return ArgConverter.boxBoolean(_result);
  }
}
