/*
 * This is the closure that getHPPlayRecordEvent hands to the aspect. It returns the result of
 * createPlayRecordEvent, which the caller casts back to HPPlayRecordEvent.
 */
package com.cyvenor.ui.channel.list.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetPlayRecordEventJoinPoint extends AroundClosure {
  public GetPlayRecordEventJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    return ChannelListReportModel.createPlayRecordEvent((ChannelListReportModel)state[0], (JoinPoint)state[1]);
  }
}
