/*
 * Reports layer.playPosition as the barrage sync time, and state 2 while layer.pendingFlag (the
 * playing flag) is set, otherwise 1.
 */
package com.rallerel.player.barrage.layer;

class BarrageLayer$10
  extends master.flame.danmaku.danmaku.model.AbsDanmakuSync
{
  final BarrageLayer layer;
  
  BarrageLayer$10(BarrageLayer layer)
  {
    this.layer = layer;
  }
  
  @Override
  public long getUptimeMillis()
  {
    return layer.playPosition;
  }
  
  @Override
  public int getSyncState()
  {
    int i;
    if (layer.pendingFlag) {
      i = 2;
    } else {
      i = 1;
    }
    return i;
  }
}
