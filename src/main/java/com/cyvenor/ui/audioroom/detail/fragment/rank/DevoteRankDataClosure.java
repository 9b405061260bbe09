/*
 * Wraps a pending call to AudioLiveRankDevoteListFragment$4.onSuccessBody in an AspectJ
 * AroundClosure, so advice can invoke it later.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import com.rallerel.oversea.live.scene.bean.LiveRankEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteRankDataClosure extends AroundClosure {
  public DevoteRankDataClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(java.lang.Object[] args) {
    // state holds the handler, the LiveRankEntity and the join point, in that order; run returns
    // null.
    AudioLiveRankDevoteListFragment$4.onSuccessBody((AudioLiveRankDevoteListFragment$4)state[0],(LiveRankEntity)state[1],(JoinPoint)state[2]);
    return null;
  }
}
