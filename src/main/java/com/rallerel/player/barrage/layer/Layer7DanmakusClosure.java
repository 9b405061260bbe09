/*
 * Packages a deferred call to BarrageLayer$7.danmakusBody for around advice to invoke, carrying
 * the target, the received MgtvDanmakusEntity and the join point.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Layer7DanmakusClosure extends AroundClosure {
  public Layer7DanmakusClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    /* target ref */
    BarrageLayer$7 _this = (BarrageLayer$7) state[0];
    MgtvDanmakusEntity mgtvDanmakusEntity = (MgtvDanmakusEntity) state[1];
    JoinPoint joinPoint = (JoinPoint) state[2];
    // Values come from state, never from args.
    BarrageLayer$7.danmakusBody(_this, mgtvDanmakusEntity, joinPoint);
    return null;
  }
}
