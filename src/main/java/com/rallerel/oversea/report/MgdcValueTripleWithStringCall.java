/*
 * Forwards a seven-slot state array to MGDCManager.dispatchHeartBeatWithPage: slot 0 is the
 * manager, slots 1 and 2 are Strings, slots 3 to 5 pass through ArgConverter.unbox and slot 6 is
 * the join point. run ignores its arguments and returns null.
 */
package com.rallerel.oversea.report;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgdcValueTripleWithStringCall extends JoinPointInvoker {

  public MgdcValueTripleWithStringCall(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    MGDCManager.dispatchHeartBeatWithPage(
        (MGDCManager) state[0],
        (String) state[1],
        (String) state[2],
        ArgConverter.unbox(state[3]),
        ArgConverter.unbox(state[4]),
        ArgConverter.unbox(state[5]),
        (JoinPoint) state[6]);
    return null;
  }
}
