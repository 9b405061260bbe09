/*
 * Replays applyNavigationPadding on BarrageInputDialog$3 with one boolean and four ints, all
 * converted by ArgConverter from indices 1 to 5, then the JoinPoint at index 6. The four ints keep
 * their captured order.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class InputDialogInner3Action extends JoinPointInvoker {
  public InputDialogInner3Action(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$3.applyNavigationPadding(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$3)this.args[0],
      ArgConverter.toBoolean(this.args[1]), ArgConverter.toInt(this.args[2]),
      ArgConverter.toInt(this.args[3]), ArgConverter.toInt(this.args[4]),
      ArgConverter.toInt(this.args[5]), (org.aspectj.lang.JoinPoint)this.args[6]);
    return null;
  }
}
