/*
 * Replays a captured call to BarrageRoleAdapter.bindRoleView, casting the stored arguments by
 * position: the adapter, the AdViewHolder, an int converted by ArgConverter, the Role, then the
 * JoinPoint. The params given to invoke are ignored, and it returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class BarrageRoleAdapterBindAction extends JoinPointInvoker {
  public BarrageRoleAdapterBindAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.BarrageRoleAdapter.bindRoleView(
      (com.rallerel.oversea.play.vod.barrage.ui.BarrageRoleAdapter)this.args[0],
      (ads.layout.AdViewHolder)this.args[1], ArgConverter.toInt(this.args[2]),
      (com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity.Data.Role)this.args[3],
      (org.aspectj.lang.JoinPoint)this.args[4]);
    return null;
  }
}
