/*
 * Replays PlayRecordActivity.MainTabProvider.doCreateTabView on a stored provider and returns its
 * result unchanged.
 */
package com.rallerel.oversea.playcommonbus;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PlayRecordCreateTabViewInvoker extends JoinPointInvoker {
  public PlayRecordCreateTabViewInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] values = this.state;
    // Slots are the provider, a ViewGroup, an int converted by ArgConverter.toInt, a PagerAdapter
    // and the JoinPoint.
    return PlayRecordActivity.MainTabProvider.doCreateTabView((PlayRecordActivity.MainTabProvider)values[0], (ViewGroup)values[1],
        ArgConverter.toInt(values[2]), (PagerAdapter)values[3], (JoinPoint)values[4]);
  }
}
