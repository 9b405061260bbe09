/*
 * Forwards a four-slot state array (manager, two strings, join point) by position to
 * MGDCManager.dispatchOnEventWithPage; run ignores its arguments and returns null.
 */
package com.rallerel.oversea.report;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgdcStringPairCall extends JoinPointInvoker {

  public MgdcStringPairCall(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    MGDCManager.dispatchOnEventWithPage(
        (MGDCManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
    return null;
  }
}
