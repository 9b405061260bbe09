/*
 * Wraps a pending call to AudioLiveRankDevoteListFragment$1.obtainLayoutResourceIDBody in an
 * AspectJ AroundClosure, so advice can invoke it later.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DevoteRankReturnClosure extends AroundClosure {
  public DevoteRankReturnClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(java.lang.Object[] args) {
    // The int view type is unboxed from state[1], and the returned layout id is boxed again so
    // that run can return an Object.
    return Conversions.intObject(AudioLiveRankDevoteListFragment$1.obtainLayoutResourceIDBody((AudioLiveRankDevoteListFragment$1)state[0],Conversions.intValue(state[1]),(JoinPoint)state[2]));
  }
}
