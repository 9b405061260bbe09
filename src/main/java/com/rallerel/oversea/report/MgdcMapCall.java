/*
 * Unpacks a five-slot state array by position (manager, two strings, map, join point) into
 * MGDCManager.dispatchPostEventWithPageAndMap; run ignores its arguments and returns null.
 */
package com.rallerel.oversea.report;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import java.util.Map;

public class MgdcMapCall extends JoinPointInvoker {

  public MgdcMapCall(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    MGDCManager.dispatchPostEventWithPageAndMap(
        (MGDCManager) state[0], (String) state[1], (String) state[2], (Map) state[3], (JoinPoint) state[4]);
    return null;
  }
}
