/*
 * Wraps a pending call to AudioLiveRankDevoteListFragment$4.onFailureBody in an AspectJ
 * AroundClosure, so advice can invoke it later.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import com.rallerel.oversea.live.scene.bean.LiveRankEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DevoteRankErrorClosure extends AroundClosure {
  public DevoteRankErrorClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(java.lang.Object[] args) {
    // state has seven slots: handler, entity, two boxed ints unboxed by Conversions.intValue, a
    // message, a throwable and the join point.
    AudioLiveRankDevoteListFragment$4.onFailureBody((AudioLiveRankDevoteListFragment$4)state[0],(LiveRankEntity)state[1],Conversions.intValue(state[2]),Conversions.intValue(state[3]),(java.lang.String)state[4],(java.lang.Throwable)state[5],(JoinPoint)state[6]);
    return null;
  }
}
