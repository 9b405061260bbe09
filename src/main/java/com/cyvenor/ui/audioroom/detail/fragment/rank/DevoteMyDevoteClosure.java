/*
 * Wraps a pending call to AudioLiveRankDevoteListFragment$5.onSuccessBody in an AspectJ
 * AroundClosure, so advice can invoke it later from the stored state.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import com.rallerel.oversea.live.scene.bean.LiveMyDevoteEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteMyDevoteClosure extends AroundClosure {
  public DevoteMyDevoteClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(java.lang.Object[] args) {
    // state holds the handler, the LiveMyDevoteEntity and the join point, in that order; run
    // ignores args.
    AudioLiveRankDevoteListFragment$5.onSuccessBody((AudioLiveRankDevoteListFragment$5)state[0],(LiveMyDevoteEntity)state[1],(JoinPoint)state[2]);
    return null;
  }
}
