/*
 * Forwards a PlayPageVipTabInfo to the static gotoOpenVipAction for the activity held in slot 0.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.JoinPointInvoker;

// Around-advice closure that runs the woven body of MGVideoPlayActivity.gotoOpenVipAction.
public class MGVideoPlayActivityW3Call extends JoinPointInvoker {
  public MGVideoPlayActivityW3Call(Object[] args){super(args);}
  /**
   * Slot 1 is cast to PlayPageVipTabInfo and slot 2 to JoinPoint. Exceptions escape via throws
   * Throwable, and null is returned.
   */
  @Override
  public Object invoke(Object[] params) throws Throwable { Object[] boundArgs = this.args;com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity.gotoOpenVipAction((com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity) boundArgs[0], (com.mirevio.vip.placement.dto.PlayPageVipTabInfo) boundArgs[1], (org.aspectj.lang.JoinPoint) boundArgs[2]); return null; }
}
