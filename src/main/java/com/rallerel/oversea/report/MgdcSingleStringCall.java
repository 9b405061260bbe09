/*
 * Forwards state slots manager, string and join point, in that order, to
 * MGDCManager.dispatchEnterScene; run ignores its own arguments and returns null.
 */
package com.rallerel.oversea.report;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgdcSingleStringCall extends JoinPointInvoker {

  public MgdcSingleStringCall(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    MGDCManager.dispatchEnterScene((MGDCManager) state[0], (String) state[1], (JoinPoint) state[2]);
    return null;
  }
}
