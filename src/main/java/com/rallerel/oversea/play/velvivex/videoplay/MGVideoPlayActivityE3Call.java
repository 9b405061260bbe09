/*
 * Forwards a Fragment to the static removeFragmentWithAnimation for the activity held in the
 * inherited args.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.removeFragmentWithAnimation.
public class MGVideoPlayActivityE3Call extends JoinPointInvoker {
  public MGVideoPlayActivityE3Call(Object[] args){super(args);}
  /**
   * Slot 1 is cast to the androidx Fragment and slot 2 to JoinPoint. params is ignored, and the
   * void call returns null.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.removeFragmentWithAnimation((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (androidx.fragment.app.Fragment) boundArgs[1], (org.aspectj.lang.JoinPoint) boundArgs[2]); return null; }
}
