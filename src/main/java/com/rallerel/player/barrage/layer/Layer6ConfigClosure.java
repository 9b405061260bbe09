/*
 * Packages a deferred call to BarrageLayer$6.configBody for around advice to run, carrying the
 * target, the received config entity and the join point.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Layer6ConfigClosure extends AroundClosure {
  public Layer6ConfigClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    /* target ref */
    BarrageLayer$6 _this = (BarrageLayer$6) state[0];
    BarrageApiConfigEntity result = (BarrageApiConfigEntity) state[1];
    JoinPoint joinPoint = (JoinPoint) state[2];
    BarrageLayer$6.configBody(_this, result, joinPoint);
    // Whatever the body produces is discarded, and run always hands back null.
    return null;
  }
}
