/*
 * Packages a deferred call to BarrageLayer$7.danmakusFailureBody, carrying the target, the
 * MgtvDanmakusEntity, two int values, an error message, a Throwable and the join point.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Layer7DanmakusFailureClosure extends AroundClosure {
  public Layer7DanmakusFailureClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    /* target ref */
    BarrageLayer$7 _this = (BarrageLayer$7) state[0];
    MgtvDanmakusEntity mgtvDanmakusEntity = (MgtvDanmakusEntity) state[1];
    String errorMsg = (String) state[4];
    Throwable error = (Throwable) state[5];
    JoinPoint joinPoint = (JoinPoint) state[6];
    // Slots 2 and 3 are unboxed by Conversions.intValue and the other slots are cast directly, so
    // all seven must follow this order.
    BarrageLayer$7.danmakusFailureBody(_this, mgtvDanmakusEntity, Conversions.intValue(state[2]),
        Conversions.intValue(state[3]), errorMsg, error, joinPoint);
    return null;
  }
}
