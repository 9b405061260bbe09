/*
 * Closure that, when run by the aspect, passes its captured state to
 * ReportService.startPvFromBackService and returns null; state must hold a Context, a String, a
 * BasePvLob and a JoinPoint, in that order.
 */
package com.cyvenor.reporter;

import android.content.Context;

import com.cyvenor.reporter.data.pv.lob.BasePvLob;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportServiceClosure extends AroundClosure
{
  public ReportServiceClosure ( Object[] paramVarArgs ) {
    super(paramVarArgs);
  }
  @Override public java.lang.Object run(java.lang.Object[] paramArrayOfObject) {
    ReportService.startPvFromBackService( (Context)state[0], (String)state[1], (BasePvLob)state[2], (JoinPoint)state[3] ); return null;
  }
}
