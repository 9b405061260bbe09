/*
 * Packages a deferred call to BarrageLayer$5.danmakuBody so AspectJ around advice can decide when
 * that body runs.
 */
package com.rallerel.player.barrage.layer;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Layer5DanmakuClosure extends AroundClosure {
  public Layer5DanmakuClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    /* target ref */
    BarrageLayer$5 _this = (BarrageLayer$5) state[0];
    BaseDanmaku item = (BaseDanmaku) state[1];
    JoinPoint joinPoint = (JoinPoint) state[2];
    // Arguments come only from state, in the slot order the creator filled, and args is ignored.
    BarrageLayer$5.danmakuBody(_this, item, joinPoint);
    return null;
  }
}
