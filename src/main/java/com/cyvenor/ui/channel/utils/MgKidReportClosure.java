/*
 * Around-advice closure that calls MgKidNetHelper.reportMgKidImpl with the HttpTask, url and join
 * point at state indexes 0 to 2, and returns null.
 */
package com.cyvenor.ui.channel.utils;

public class MgKidReportClosure extends org.aspectj.runtime.internal.AroundClosure {
  public MgKidReportClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    MgKidNetHelper.reportMgKidImpl(
          ((com.cyvenor.task.HttpTask) state[0]),
          ((String) state[1]),
          ((org.aspectj.lang.JoinPoint) state[2]));
    return null;
  }
}
