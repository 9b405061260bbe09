/*
 * Replays applyPlayingAdvice on the icon view with one boolean argument and the join point stored
 * at construction.
 */
package com.rallerel.oversea.play.velvivex.module.widget;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of VelviVexIconAnimView.applyPlayingAdvice.
public class VelviVexIconAnimViewR1Call extends JoinPointInvoker {
  public VelviVexIconAnimViewR1Call(Object[] args){super(args);}
  /**
   * Expects three slots: the view, a boxed boolean unpacked by unboxBoolean, and the join point.
   * params is ignored, and null comes back for the void call.
   */
  @Override
  public Object invoke(Object[] params) {Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.module.widget.VelviVexIconAnimView.applyPlayingAdvice((com.rallerel.oversea.play.velvivex.module.widget.VelviVexIconAnimView) boundArgs[0], aop.ArgConverter.unboxBoolean(boundArgs[1]), (org.aspectj.lang.JoinPoint) boundArgs[2]); return null; }
}
