/*
 * Packages a deferred call to BarrageLayer$6.configFailureBody with what the failure path needs:
 * the target, the config entity, two int values, an error message, a Throwable and the join point.
 */
package com.rallerel.player.barrage.layer;

import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Layer6ConfigFailureClosure extends AroundClosure {
  public Layer6ConfigFailureClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    /* target ref */
    BarrageLayer$6 _this = (BarrageLayer$6) state[0];
    BarrageApiConfigEntity result = (BarrageApiConfigEntity) state[1];
    String errorMsg = (String) state[4];
    Throwable error = (Throwable) state[5];
    JoinPoint joinPoint = (JoinPoint) state[6];
    // Slots 2 and 3 hold boxed numbers, and Conversions.intValue unboxes them to the int
    // parameters so the state array can stay Object-typed.
    BarrageLayer$6.configFailureBody(_this, result, Conversions.intValue(state[2]), Conversions.intValue(state[3]),
        errorMsg, error, joinPoint);
    return null;
  }
}
