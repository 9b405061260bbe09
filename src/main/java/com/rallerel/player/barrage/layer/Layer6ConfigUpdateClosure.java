/*
 * Packages a deferred call to BarrageLayer$6.configUpdateBody so around advice controls when it
 * runs, passing the target, an updated config entity and the join point.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Layer6ConfigUpdateClosure extends AroundClosure {
  public Layer6ConfigUpdateClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    /* target ref */
    BarrageLayer$6 _this = (BarrageLayer$6) state[0];
    BarrageApiConfigEntity update = (BarrageApiConfigEntity) state[1];
    JoinPoint joinPoint = (JoinPoint) state[2];
    // These casts rely on the creator's slot order.
    BarrageLayer$6.configUpdateBody(_this, update, joinPoint);
    return null;
  }
}
