/*
 * Invoker that replays a tick: run unpacks the listener, three int values and the join point
 * stored by the tick listener's onTick, then calls onTickBody.
 */
package com.rallerel.oversea.immersive.view;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs ImmersiveVideoView$TickListener.onTickBody.
 */
public class TickJoinPoint extends JoinPointInvoker {
  public TickJoinPoint(Object[] argsEnv) {
    super(argsEnv);
  }

  @Override
  public Object run(Object[] objects) throws Throwable {
    Object[] args = this.state;
    // Indexes 1 to 3 are position, tickcount and tickDelay in that order; swapping them in onTick
    // would misroute values without any error.
    ImmersiveVideoView$TickListener.onTickBody((ImmersiveVideoView$TickListener) args[0], ArgConverter.toInt(args[1]), ArgConverter.toInt(args[2]), ArgConverter.toInt(args[3]), (JoinPoint) args[4]);
    return null;
  }
}
