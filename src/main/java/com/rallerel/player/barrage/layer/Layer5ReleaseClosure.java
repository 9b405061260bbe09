/*
 * Packages a deferred call to BarrageLayer$5.releaseBody so around advice can run it; state holds
 * the target and then the join point.
 */
package com.rallerel.player.barrage.layer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Layer5ReleaseClosure extends AroundClosure {
  public Layer5ReleaseClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    /* target ref */
    BarrageLayer$5 _this = (BarrageLayer$5) state[0];
    JoinPoint joinPoint = (JoinPoint) state[1];
    BarrageLayer$5.releaseBody(_this, joinPoint);
    return null;
  }
}
