/*
 * Replays PlayRecordActivity.MainTabProvider.setTabTitles on the stored provider; slot 1 is cast
 * to a raw List, so its element types go unchecked.
 */
package com.rallerel.oversea.playcommonbus;

import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class PlayRecordTabTitlesInvoker extends JoinPointInvoker {
  public PlayRecordTabTitlesInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    PlayRecordActivity.MainTabProvider.setTabTitles((PlayRecordActivity.MainTabProvider)values[0], (List)values[1], (JoinPoint)values[2]);
    return null;
  }
}
