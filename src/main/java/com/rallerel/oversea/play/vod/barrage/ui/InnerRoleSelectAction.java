/*
 * Replays refreshRoleAndContent on BarrageInputDialog$11 with two Role arguments from indices 1
 * and 2. Both share a type, so only their position in the captured array decides which reaches
 * which parameter. It returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class InnerRoleSelectAction extends JoinPointInvoker {
  public InnerRoleSelectAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$11.refreshRoleAndContent(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageInputDialog$11)this.args[0],
      (com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity.Data.Role)this.args[1],
      (com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity.Data.Role)this.args[2],
      (org.aspectj.lang.JoinPoint)this.args[3]);
    return null;
  }
}
