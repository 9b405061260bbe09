/*
 * Passes state slot 0 as the manager and slot 1 as the join point to
 * MGDCManager.ensureInitializedAdvice; run ignores its arguments and returns null.
 */
package com.rallerel.oversea.report;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgdcNoArgCall extends JoinPointInvoker {

  public MgdcNoArgCall(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    MGDCManager.ensureInitializedAdvice((MGDCManager) state[0], (JoinPoint) state[1]);
    return null;
  }
}
