/*
 * Forwards a four-slot state array, ordered manager, scene string, ViewModelStoreOwner and join
 * point, to MGDCManager.dispatchEnterSceneWithOwner; run ignores its arguments and returns null,
 * and a slot of the wrong type throws ClassCastException.
 */
package com.rallerel.oversea.report;

import androidx.lifecycle.ViewModelStoreOwner;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgdcOwnerCall extends JoinPointInvoker {

  public MgdcOwnerCall(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    MGDCManager.dispatchEnterSceneWithOwner(
        (MGDCManager) state[0],
        (String) state[1],
        (ViewModelStoreOwner) state[2],
        (JoinPoint) state[3]);
    return null;
  }
}
