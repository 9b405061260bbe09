/*
 * Closure that unpacks the reporter and the join point from its state, calls
 * BigDataReporter.formatAndDeliver and returns null.
 */
package com.cyvenor.reporter.channel.bigdata;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportClosure extends AroundClosure
{
  public ReportClosure ( Object[] paramVarArgs ) {
    super(paramVarArgs);
  }
  @Override public java.lang.Object run(java.lang.Object[] paramArrayOfObject) {
    BigDataReporter.formatAndDeliver( (BigDataReporter)state[0], (JoinPoint)state[1] ); return null;
  }
}
