/*
 * Invoker that returns SelectionView.Adapter.resolveItemLayout for the adapter and int in state.
 * The int result is wrapped with ArgConverter.fromInt to fit run's Object return type.
 */
package com.rallerel.oversea.play.vod.views;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SelectionViewBAction extends JoinPointInvoker {

  public SelectionViewBAction(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    return ArgConverter.fromInt(SelectionView.Adapter.resolveItemLayout((SelectionView.Adapter) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]));
  }
}
