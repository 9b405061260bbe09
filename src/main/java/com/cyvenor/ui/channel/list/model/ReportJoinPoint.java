/*
 * The closure behind report. It unpacks the URL, the params and the flag and passes them to
 * ChannelListReportModel.sendReport.
 */
package com.cyvenor.ui.channel.list.model;

import com.cyvenor.task.http.HttpParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportJoinPoint extends AroundClosure {
  public ReportJoinPoint(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // Slot 3 holds the boxed wholeResponse flag, which Conversions.booleanValue turns back into a
    // boolean.
    ChannelListReportModel.sendReport((ChannelListReportModel)state[0], (String)state[1], (HttpParams)state[2], Conversions.booleanValue(state[3]), (JoinPoint)state[4]);
    return null;
  }
}
