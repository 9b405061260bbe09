/*
 * The closure behind reportSelectPlayRecord. It unpacks the model and two ints and passes them to
 * postSelectPlayRecord.
 */
package com.cyvenor.ui.channel.list.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportSelectPlayRecordJoinPoint extends AroundClosure {
  public ReportSelectPlayRecordJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // Slot 1 is actionType and slot 2 is vid, matching the order reportSelectPlayRecord used to
    // fill the array.
    ChannelListReportModel.postSelectPlayRecord((ChannelListReportModel)state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint)state[3]);
    return null;
  }
}
