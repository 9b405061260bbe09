/*
 * Forwards state slots manager, string and join point to MGDCManager.dispatchEnterPage; run
 * ignores its own arguments and returns null.
 */
package com.rallerel.oversea.report;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgdcStringCall extends JoinPointInvoker {

  public MgdcStringCall(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    MGDCManager.dispatchEnterPage((MGDCManager) state[0], (String) state[1], (JoinPoint) state[2]);
    return null;
  }
}
