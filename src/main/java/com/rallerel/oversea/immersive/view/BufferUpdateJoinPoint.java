/*
 * Lets the buffering listener's onBufferUpdate hand its work to an invoker: run unpacks the saved
 * listener, net-speed string and join point, then calls onBufferUpdateBody.
 */
package com.rallerel.oversea.immersive.view;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs ImmersiveVideoView$BufferListener.onBufferUpdateBody.
 */
public class BufferUpdateJoinPoint extends JoinPointInvoker {
  public BufferUpdateJoinPoint(Object[] argsEnv) {
    super(argsEnv);
  }

  @Override
  public Object run(Object[] objects) throws Throwable {
    Object[] args = this.state;
    // The index order matches the state array that onBufferUpdate builds; the objects argument is
    // ignored.
    ImmersiveVideoView$BufferListener.onBufferUpdateBody((ImmersiveVideoView$BufferListener)args[0], (String)args[1], (JoinPoint)args[2]);
    return null;
  }
}
