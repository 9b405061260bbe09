/*
 * Invoker that calls ImmersiveVideoView.completionReportBody with the view and the join point held
 * in its state, then returns null.
 */
package com.rallerel.oversea.immersive.view;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs ImmersiveVideoView.completionReportBody.
 */
public class VideoViewJoinPoint extends JoinPointInvoker {
  public VideoViewJoinPoint(Object[] argsEnv) {
    super(argsEnv);
  }

  @Override
  public Object run(Object[] objects) {
    Object[] args = this.state;
    // The objects argument is ignored; only state feeds this call.
    ImmersiveVideoView.completionReportBody((ImmersiveVideoView)args[0], (JoinPoint)args[1]);
    return null;
  }
}
