/*
 * Invoker that calls ImmersivePlayerControlPanel.updateSeekBarProgress with the panel, two ints
 * and a join point taken from its state array.
 */
package com.rallerel.oversea.immersive.view;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs ImmersivePlayerControlPanel.updateSeekBarProgress.
 */
public class PlayerControlPanelSeekBarInvoker extends JoinPointInvoker {
  public PlayerControlPanelSeekBarInvoker(Object[] argsEnv) {
    super(argsEnv);
  }

  @Override
  public Object run(Object[] objects) {
    Object[] args = this.state;
    // ArgConverter.toInt converts indexes 1 and 2, so whoever fills state must store those two
    // values there in this order, with the join point last at index 3.
    ImmersivePlayerControlPanel.updateSeekBarProgress(((ImmersivePlayerControlPanel) args[0]), ArgConverter.toInt(args[1]), ArgConverter.toInt(args[2]), (JoinPoint) args[3]);
    return null;
  }
}
