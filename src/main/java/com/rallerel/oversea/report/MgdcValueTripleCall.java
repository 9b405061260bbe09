/*
 * Forwards a six-slot state array to MGDCManager.dispatchHeartBeat: slot 0 is the manager, slot 1
 * a String, slots 2 to 4 pass through ArgConverter.unbox and slot 5 is the join point. run ignores
 * its arguments and returns null.
 */
package com.rallerel.oversea.report;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgdcValueTripleCall extends JoinPointInvoker {

  public MgdcValueTripleCall(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) throws Throwable {
    MGDCManager.dispatchHeartBeat(
        (MGDCManager) state[0],
        (String) state[1],
        ArgConverter.unbox(state[2]),
        ArgConverter.unbox(state[3]),
        ArgConverter.unbox(state[4]),
        (JoinPoint) state[5]);
    return null;
  }
}
