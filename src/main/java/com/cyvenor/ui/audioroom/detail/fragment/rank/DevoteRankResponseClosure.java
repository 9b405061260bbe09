/*
 * Wraps a pending call to AudioLiveRankDevoteListFragment$4.onFinishBody in an AspectJ
 * AroundClosure, so advice can invoke it later.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteRankResponseClosure extends AroundClosure {
  public DevoteRankResponseClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(java.lang.Object[] args) {
    // state[2] is passed on as a plain Object without a cast, while the other slots are cast to
    // their types.
    AudioLiveRankDevoteListFragment$4.onFinishBody((AudioLiveRankDevoteListFragment$4)state[0],(HttpResponseObject)state[1],state[2],(java.lang.Throwable)state[3],(JoinPoint)state[4]);
    return null;
  }
}
