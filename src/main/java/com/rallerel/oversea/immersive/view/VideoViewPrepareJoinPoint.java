/*
 * Invoker that calls ImmersiveVideoView.hideControllerBody with the view at index 0 and the join
 * point at index 1 of its state.
 */
package com.rallerel.oversea.immersive.view;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs ImmersiveVideoView.hideControllerBody.
 */
public class VideoViewPrepareJoinPoint extends JoinPointInvoker {
  public VideoViewPrepareJoinPoint(Object[] argsEnv) {
    super(argsEnv);
  }

  @Override
  public Object run(Object[] objects) {
    Object[] args = this.state;
    // run returns null whatever the body does, so callers get no result from it.
    ImmersiveVideoView.hideControllerBody((ImmersiveVideoView) args[0], (JoinPoint) args[1]);
    return null;
  }
}
